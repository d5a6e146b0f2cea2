/*
 * Holds a process-wide mutable user id that starts at -1.
 */
package com.belrarex.wxmap.utlis

object UserManager {
     var userId: Int = -1
}
