/*
 * Receives the OAID from the MSA identifier SDK and stores it in HttpHeadersSaver.OAID for request
 * headers. A null supplier is ignored, and the isSupport flag is not consulted.
 */
package com.belrafen.cinema.pad.application;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;

class OaidIdentifierListener implements IIdentifierListener {
	final PumpkinApplication application;

	OaidIdentifierListener(PumpkinApplication pumpkinApplication) {
		application = pumpkinApplication;
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier idSupplier) {

		if (idSupplier == null) return;

		HttpHeadersSaver.OAID = idSupplier.getOAID();
		// initOtherChannelSDK stores InitSdk's return code in ERROR_CODE_OAID. When an OAID
		// arrives, only that one code is reset to 0, and any other code is kept.
		if (HttpHeadersSaver.ERROR_CODE_OAID == 1008614) { //拿到OAID后重置错误码
			HttpHeadersSaver.ERROR_CODE_OAID = 0;
		}
	}
}
