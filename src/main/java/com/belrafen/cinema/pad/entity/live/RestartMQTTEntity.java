/*
 * Response wrapper whose content is a RestartUrl from the shared library.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;
import com.belrafen.vcinemalibrary.entity.RestartUrl;

public class RestartMQTTEntity extends BaseEntity {

	public RestartUrl content;
}
