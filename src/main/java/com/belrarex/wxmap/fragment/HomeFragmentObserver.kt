/*
 * Wraps a plain function as a LiveData Observer and forwards each value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function are equal.
 */
package com.belrarex.wxmap.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
            val isEquals = other is Observer<*>&&other is FunctionAdapter
                    return if (isEquals) functionDelegate == other.functionDelegate else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
