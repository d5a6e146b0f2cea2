/*
 * Groups WorkItem entries under one type string, kept in a mutable list.
 */
package com.belrarex.wxmap.bean

class WorkBean(val type: String, val items: ArrayList<WorkItem>) {

}
