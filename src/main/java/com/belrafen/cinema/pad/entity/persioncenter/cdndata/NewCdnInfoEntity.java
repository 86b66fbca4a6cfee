/*
 * Holds two public strings, play_cnd_url and download_cnd_url, read and set directly.
 */
package com.belrafen.cinema.pad.entity.persioncenter.cdndata;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class NewCdnInfoEntity extends BaseEntity {

		public String play_cnd_url;
		public String download_cnd_url;
}
