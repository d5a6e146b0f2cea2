/*
 * Holds one mutable tagName; as a plain class, equality is by identity.
 */
package com.belrarex.wxmap.bean

class TagBean(var tagName: String)
