/*
 * Response wrapper whose content lists ExpressionResult emoji entries.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ExpressionListResult extends BaseEntity {


	public List<ExpressionResult> content;
}
