package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

/**
 * Missing from the first commit; written from its callers: the address JSON of a listed question.
 * The same keys as Address.
 */
public class NJAddressBean extends Address {
}
