package com.belrarex.wxmap.base

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's Kotlin dialogs (LoginDialog): an androidx DialogFragment whose subclass
 * supplies its view in onCreateView and sets up its window in onStart.
 */
abstract class BaseDialogFragment : DialogFragment()
