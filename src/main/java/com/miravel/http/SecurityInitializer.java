/*
 * Sets the shared crypto singleton to encrypt, decrypt and compress but not sign or verify, then
 * loads its keys once the switches are set.
 */
package com.miravel.http;

import com.miravel.administrator.dscpsmobile.application.App;

public class SecurityInitializer {

	public static void initCrypto() {
		SitCrypto crypto = SitCrypto.getInstance(App.INSTANCE);

		crypto.setEncryptEnabled(true);


		crypto.setDecryptEnabled(true);


		crypto.setSignEnabled(false);


		crypto.setVerifyEnabled(false);


		crypto.setCompressEnabled(true);

 

		crypto.initKeys();

	}

}
