/*
 * Wraps a money String; as a plain class, equality is by identity, not value.
 */
package com.belrarex.wxmap.bean

class SignPay(val money: String)
