/*
 * Shows one sign record from MeViewModel and lets the user cancel it. initView wires the clicks
 * and then starts fetchSignInfo. The signInfo observer fills the date rows and stores sign_id,
 * which the cancel dialog later passes to cancelSign. The signCancelState observer then shows a
 * tip dialog and switches the screen to its empty state. Both dialogs put a custom layout on the
 * dialog window and cannot be cancelled with the back key.
 */
package com.belrarex.wxmap.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityDyDetailBinding
import com.belrarex.wxmap.model.MeViewModel
import kotlinx.coroutines.launch

class DyDetailActivity : BaseMvvmActivity<ActivityDyDetailBinding, MeViewModel>() {

    /**
     * Stays 0 until a record with a non-empty sign_date and a non-zero status arrives. The cancel
     * dialog sends whatever value it holds at that moment.
     */
    private var signId: Int = 0

    override fun getViewModelClass(): Class<MeViewModel> {
        return MeViewModel::class.java
    }


    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
        viewModel.fetchSignInfo()
    }

    private fun bindClickListeners() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvCancel.setOnClickListener { showCancelDialog() }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Any non-null value counts here, whatever it is. The tip dialog opens and every
            // detail view is hidden except the empty text.
            viewModel.signCancelState.observe(this@DyDetailActivity) { success ->
                success?.let {
                    showTipDialog()
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    mBinding.rlVersion.visibility = View.GONE
                    mBinding.rlDyxq.visibility = View.GONE
                    mBinding.tvCancel.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launch {
            viewModel.signInfo.observe(this@DyDetailActivity) { signInfo ->
                signInfo?.let {
                    // Both conditions must hold. A record with status 0, or with a null or empty
                    // sign_date, only reveals the empty text and leaves signId and the other rows
                    // untouched.
                    if (!TextUtils.isEmpty(it.sign_date) && it.status != 0) {
                        signId = it.sign_id
                        mBinding.tvEmpty.visibility = View.GONE
                        mBinding.rlVersion.visibility = View.VISIBLE
                        mBinding.rlDyxq.visibility = View.VISIBLE
                        mBinding.tvCancel.visibility = View.VISIBLE
                        mBinding.tvStartDate.text = it.sign_date
                        mBinding.tvEndDate.text = it.last_day
                    } else {
                        mBinding.tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogNoBackground)
        val dialog = builder.create()
        // The window is taken before show() and filled after it. setContentView replaces the
        // dialog's default content with the custom layout.
        val window = dialog?.window
        dialog?.show()

        window!!.setContentView(R.layout.dialog_cancel_dy)
        // Not cancelable, so only the ivClose, ivConfirm and tvCancel views dismiss it.
        dialog.setCancelable(false)
        window.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        window.findViewById<View>(R.id.ivConfirm).setOnClickListener { dialog.dismiss() }

        window.findViewById<View>(R.id.tvCancel).setOnClickListener {
            // The request goes out before the dialog closes. Its result comes back later through
            // signCancelState.
            viewModel.cancelSign(signId)
            dialog.dismiss()
        }
    }

    private fun showTipDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogNoBackground)
        val dialog = builder.create()
        val window = dialog?.window
        dialog?.show()

        // Set up the same way as the cancel dialog, but both of its buttons only dismiss it.
        window!!.setContentView(R.layout.dialog_dy_tip)
        dialog.setCancelable(false)
        window.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        window.findViewById<View>(R.id.ivConfirm).setOnClickListener { dialog.dismiss() }

    }
}
