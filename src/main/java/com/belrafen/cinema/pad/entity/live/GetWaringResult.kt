package com.belrafen.cinema.pad.entity.live

import com.belrafen.vcinemalibrary.base.BaseEntity

import java.io.Serializable

//警告信息返回的数据
class GetWaringResult(var content: GetWaringResultContent?) : BaseEntity(), Serializable
