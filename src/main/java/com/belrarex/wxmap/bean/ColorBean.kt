/*
 * Pairs a color Int with an isSel flag; as a plain class rather than a data class, its instances
 * compare by identity, not by value.
 */
package com.belrarex.wxmap.bean

class ColorBean(val color:Int,val isSel:Boolean)  {

}
