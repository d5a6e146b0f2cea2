/*
 * Declares one method that gets a request id string from a T.
 */
package com.belrarex.wxmap.utlis;

public interface IAdReqIdGathter<T> {

     String getRequestId(final T object);
}
