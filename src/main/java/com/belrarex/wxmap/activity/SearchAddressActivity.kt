/*
 * Lets the user type a place, fetches AMap input tips for it, and sends the tapped tip back over
 * LiveEventBusCustom before closing. initView reads the "isStart" extra into isStartSelection and
 * wires the listeners. The keyboard's search action runs searchTips, whose async callback fills
 * searchAdapter. A tap posts the tip on the start or end channel chosen by that flag. Leaving
 * through the back icon or a back press posts null on "EVENT_CP_SELECT" instead.
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.databinding.ActivitySearchAddressBinding
import com.belrarex.wxmap.utlis.LiveEventBusCustom

class SearchAddressActivity : BaseMvvmActivity<ActivitySearchAddressBinding, BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    /**
     * Set once in initView; a missing "isStart" extra gives false, so the selection goes to the
     * end-location event.
     */
    private var isStartSelection: Boolean = false // 标记用户正在选择的是起点还是终点


    /**
     * Starts empty, and its whole list is replaced by showTips on each tips response.
     */
    private val searchAdapter =
        object : BaseQuickAdapter<Tip, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // 使用自定义的布局文件 R.layout.item_address_search_layout
                return QuickViewHolder(
                    R.layout.item_address_search_layout,
                    parent
                )
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: Tip?
            ) {
                // A null item skips binding, so the row keeps whatever text its holder already
                // had.
                item?.let {
                    val nameTextView = holder.getView<TextView>(R.id.tvName)
                    val addressTextView = holder.getView<TextView>(R.id.tvAddress)
                    // 显示提示的名称和地址
                    nameTextView.text = it.name
                    addressTextView.text = it.address
                }
            }
        }


    override fun initView(savedInstanceState: Bundle?) {
        isStartSelection = intent.getBooleanExtra("isStart", false)
        mBinding.backIcon.setOnClickListener {
            onCancelClick(it)
        }
        
        mBinding.list.adapter = searchAdapter
        bindListeners()
    }

    override fun observeViewModel() {
        // 无ViewModel逻辑
    }

    private fun bindListeners() {
        mBinding.addressInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        searchAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false for other actions, such as Done,
        // leaves them to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is not checked here, so an empty input is passed straight to searchTips.
            val query = mBinding.addressInput.text.toString()
            searchTips(query)
            return true
        }
        return false
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position indexes the adapter's current list, which a later tips response may already
        // have replaced.
        val selectedTip = adapter.items[position] as Tip

        if (isStartSelection) {
            // 选择了起点，发送起点事件

            LiveEventBusCustom.get("EVENT_NAVI_SEARCH_SELECT_START_LOCATION").post(selectedTip)

        } else {
            // 选择了终点，发送终点事件

            LiveEventBusCustom.get("EVENT_NAVI_SEARCH_SELECT_END_LOCATION").post(selectedTip)
        }
        finish()
    }


    private fun onCancelClick(view: View) {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        finish()

    }

    private fun showTips(list: List<Tip>?, rCode: Int) {
        // rCode is not checked, so the list is submitted whatever result code the request
        // returned.
        searchAdapter.submitList(list)
    }

    private fun searchTips(query: String) {
        // With cityLimit off, results are not restricted to the city given as the second argument.
        val inputquery = InputtipsQuery(query, "")
        inputquery.cityLimit = false

        // A new Inputtips is built for each search, and every response still reaches showTips, so
        // the response that arrives last decides the list.
        val inputTips = Inputtips(this, inputquery)
        inputTips.setInputtipsListener(Inputtips.InputtipsListener { list, rCode ->
            showTips(list, rCode)
        })
        inputTips.requestInputtipsAsyn()
    }
    override fun onBackPressed() {
        // 如果用户通过物理返回键或系统返回手势退出，也触发取消选择事件
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed() // 调用父类方法执行默认的返回操作（例如 finish()）
    }
}
