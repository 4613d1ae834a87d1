/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope, which no registry serves. dotNet makes
 * HttpTransportSE write the parameters in the method's namespace, as an .asmx service reads them.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}
}
