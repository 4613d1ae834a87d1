package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

/**
 * Missing from the first commit; written from its callers: the address JSON of a listed question, with a ready-made "Address" line.
 * The same keys as ATAddress.
 */
public class NJAddressTwo extends ATAddress {
}
