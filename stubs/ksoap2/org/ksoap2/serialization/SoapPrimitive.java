/*
 * Stand-in for ksoap2-android's SoapPrimitive, which no registry serves: a simple value read from a
 * SOAP answer; toString gives the text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String namespace;
	private final String name;
	private final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
