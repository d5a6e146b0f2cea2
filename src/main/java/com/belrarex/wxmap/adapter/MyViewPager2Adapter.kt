/*
 * Binds each page to one of four packaged guide videos, chosen by the item's value rather than by
 * its position.
 */
package com.belrarex.wxmap.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrarex.wxmap.R
import com.belrarex.wxmap.databinding.ItemVipIndictorBinding

/**
 * The guide's pages: page n plays the looping video map_guide_(item + 1). Only the first page
 * starts playing; GuideActivity starts and pauses the others as the user moves on.
 */
class MyViewPager2Adapter(private val list: List<Int>) :
    RecyclerView.Adapter<MyViewPager2Adapter.ViewHolder>() {

    /**
     * Every list item must lie in 0..3, the bounds of this array.
     */
    private val videos = intArrayOf(R.raw.map_guide_1, R.raw.map_guide_2, R.raw.map_guide_3, R.raw.map_guide_4)

    class ViewHolder(val binding: ItemVipIndictorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemVipIndictorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoView = holder.binding.videoView
        val packageName = videoView.context.packageName
        // An android.resource URI with the raw resource id lets VideoView play the packaged file.
        videoView.setVideoURI(Uri.parse("android.resource://$packageName/${videos[list[position]]}"))
        // Looping is set on the player handed to the prepared callback, so each page repeats until
        // it is paused.
        videoView.setOnPreparedListener { it.isLooping = true }
        if (position == 0) {
            videoView.start()
        }
    }
}
