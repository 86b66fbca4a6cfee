/*
 * A fixed-width gift tile inflated from a layout, showing an icon, a name and a cost text, and
 * switching between an idle look and a selected look that shows a send button. The constructor
 * works out the width before initViews runs, because initViews applies that width to the root.
 * setData fills the texts and the icon and takes the selection state from the entity.
 * setSendGiftListener wires the send button to an outside click handler.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.tortetec.exoplayer.utils.ScreenUtils
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.GiftEntity
import com.belrafen.cinema.pad.utils.ShapeFactory
import com.belrafen.cinema.pad.utils.getDp

/**
 * 礼物列表的条目视图
 */
class GiftItemInListView : ConstraintLayout {

   constructor(context: Context) : this(context, null)


   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      // The width is a quarter of what remains of the screen width after the constant fraction is
      // taken off. For example, a 1000 px screen leaves 438.27, and dividing by 4 and truncating
      // gives 109.
      val screenWidth = ScreenUtils.getScreenWidth(context).toFloat()
      val anotherMargin = screenWidth - 0.5617284f * screenWidth
      val gitsItemWidth = ((anotherMargin) / 4).toInt()
      // This must be set before initViews, which reads it with !! when sizing the root.
      itemWidth = gitsItemWidth
      initViews(context, attrs)
   }

   private var itemWidth: Int? = 0

   private lateinit var root: ConstraintLayout
   private lateinit var bgView: View
   private lateinit var backgroundDrawable: Drawable
   private lateinit var firstStatusSeedNumber: TextView
   private lateinit var secondStatusSeedNumber: TextView
   private lateinit var sendGift: TextView
   private lateinit var giftName: TextView
   private lateinit var iconItem: ImageView
   private fun initViews(context: Context, attrs: AttributeSet?) {
      LayoutInflater.from(context).inflate(R.layout.view_adapter_gifts_item, this)
      val radius = getDp(2).toFloat()
      // The gradient is built once here and reused each time the tile becomes selected, so
      // selecting a tile does not create a new drawable.
      backgroundDrawable = ShapeFactory.newInstanceTopToBottomGradientWithFloatArray(
         floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
         ),
         context.resources.getColor(R.color.color_1fffffff),
         context.resources.getColor(R.color.transparency)
      )

      root = findViewById(R.id.gift_adapter_item_bg_root)
      firstStatusSeedNumber = findViewById(R.id.gift_adapter_item_gift_name_seed_count)
      secondStatusSeedNumber = findViewById(R.id.gift_adapter_item_send_gift_seed_count)
      bgView = findViewById(R.id.gift_adapter_item_bg_view)
      sendGift = findViewById(R.id.gift_adapter_item_send_gift)
      // Unlike the tile background, the first four of the eight radius entries are 0 here and only
      // the last four use the radius.
      sendGift.setBackgroundDrawable(ShapeFactory.newInstanceTopToBottomGradientWithFloatArray(
         floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
         context.resources.getColor(R.color.color_ff6b3d),
         context.resources.getColor(R.color.color_f42c2c),
      ))
      giftName = findViewById(R.id.gift_adapter_item_gift_name)
      iconItem = findViewById(R.id.gift_adapter_item_icon)
      // This overrides whatever width the inflated layout gave the root, so every tile gets the
      // screen-derived width.
      val layoutParams = root.layoutParams
      layoutParams.width = itemWidth!!
      root.layoutParams = layoutParams
   }


   var selectedSelf = false
      set(status) {
         // The two states show complementary views. Selected shows the gradient, the second cost
         // text and the send button. Unselected clears the background and shows the name and the
         // first cost text.
         field = status
         if (status) {
            bgView.setBackgroundDrawable(backgroundDrawable)
            giftName.visibility = View.GONE
            firstStatusSeedNumber.visibility = View.GONE
            secondStatusSeedNumber.visibility = View.VISIBLE
            sendGift.visibility = View.VISIBLE
         } else {
            bgView.setBackgroundResource(0)
            giftName.visibility = View.VISIBLE
            firstStatusSeedNumber.visibility = View.VISIBLE
            secondStatusSeedNumber.visibility = View.GONE
            sendGift.visibility = View.GONE
         }
      }

   fun setData(data: GiftEntity) {
      selectedSelf = data.emoji_default_status
      // Both cost texts get the same string, so only their visibility differs between the two
      // states.
      firstStatusSeedNumber.text = data.emoji_img_spend_desc
      secondStatusSeedNumber.text = data.emoji_img_spend_desc
      giftName.text = data.emoji_desc
      GlideUtil.loadUrl(iconItem, data.emoji_img)
   }

   /**
    * The tag stores the item index on the button, so one shared listener can read it from the
    * clicked view to tell the items apart.
    */
   fun setSendGiftListener(clickListener: OnClickListener, tag: Int) {
      sendGift.setOnClickListener(clickListener)
      sendGift.tag = tag
   }
}
