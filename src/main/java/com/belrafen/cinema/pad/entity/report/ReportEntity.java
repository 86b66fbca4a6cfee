package com.belrafen.cinema.pad.entity.report;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 举报和反馈实体类
 */

public class ReportEntity extends BaseEntity {
}
