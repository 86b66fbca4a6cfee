/*
 * Serializable bean describing one icon. Its image and name color come in clicked and unclicked
 * pairs, with a name and a type alongside them. The fields are private and are reached only
 * through the paired getters and setters. These pass values straight through with no checks, so
 * any field that is never set stays null.
 */
package com.belrafen.cinema.pad.entity.home;

import java.io.Serializable;

public class GetIconsEntity implements Serializable {

	private String click_icon;
	private String unclick_icon;
	private String click_icon_name_color;
	private String unclick_icon_name_color;
	private String icon_name;
	private String icon_type;

	public String getClick_icon() {
		return click_icon;
	}

	public String getClick_icon_name_color() {
		return click_icon_name_color;
	}

	public String getIcon_name() {
		return icon_name;
	}

	public String getIcon_type() {
		return icon_type;
	}

	public String getUnclick_icon() {
		return unclick_icon;
	}

	public String getUnclick_icon_name_color() {
		return unclick_icon_name_color;
	}

	public void setClick_icon(String click_icon) {
		this.click_icon = click_icon;
	}

	public void setClick_icon_name_color(String click_icon_name_color) {
		this.click_icon_name_color = click_icon_name_color;
	}

	public void setIcon_name(String icon_name) {
		this.icon_name = icon_name;
	}

	public void setIcon_type(String icon_type) {
		this.icon_type = icon_type;
	}

	public void setUnclick_icon(String unclick_icon) {
		this.unclick_icon = unclick_icon;
	}

	public void setUnclick_icon_name_color(String unclick_icon_name_color) {
		this.unclick_icon_name_color = unclick_icon_name_color;
	}
}
