/*
 * A generic base that builds the view binding by reflection and hands subclasses three hooks in a
 * fixed order.
 */
package com.belrarex.wxmap.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The fragments' counterpart of BaseMvvmActivity: the binding is inflated from the first type
 * argument (its static inflate(LayoutInflater, ViewGroup, Boolean)), the view model comes from
 * getViewModel() or getViewModelClass(), then clickListener(), observeViewModel() and
 * startOperate() run once the view exists.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var mBinding: VB
    lateinit var viewModel: VM

    /** The view model class; a subclass overrides this or getViewModelClass(). */
    open fun getViewModel(): Class<VM>? = null

    open fun getViewModelClass(): Class<VM>? = getViewModel()

    abstract fun clickListener()
    abstract fun observeViewModel()
    abstract fun startOperate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast needs the direct superclass to be BaseFragment with concrete type arguments. A
        // fragment that extends another subclass without restating them fails here or on the next
        // line with ClassCastException.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val clazz = superClass.actualTypeArguments[0] as Class<*>
        // Boolean's primitive class matches the static inflate(LayoutInflater, ViewGroup,
        // boolean); passing false leaves attaching the root to the fragment.
        val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        @Suppress("UNCHECKED_CAST")
        mBinding = method.invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when a subclass overrides neither getViewModel nor getViewModelClass. The
        // provider is scoped to this fragment, so each fragment instance gets its own view model.
        viewModel = ViewModelProvider(this).get(getViewModelClass()!!)
        // observeViewModel runs before startOperate, so the observers are registered by the time
        // startOperate runs.
        clickListener()
        observeViewModel()
        startOperate()
    }
}
