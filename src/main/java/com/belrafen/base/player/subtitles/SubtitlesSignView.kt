/*
 * Shows the current subtitle as the TextView text and a one-line aside drawn near the top.
 * SubtitlesManager calls the listener from its background executor. The view builds the text there
 * and posts it to the UI thread. Player events pause or resume the manager's tick. setSrtPath must
 * supply the getter, because without it the reported position is -1 and no lookup runs.
 */
package com.belrafen.base.player.subtitles

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import cn.belrafen.base.util_lib.LogUtil

import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.base.player.log.PLog
import com.belrafen.base.player.receiver.PlayerStateGetter

/**
 * @description：显示字幕的view
 *           // 没有字幕显示，旁白不显示
 *           // 字幕和旁白有且只有一行
 *           // 字幕在中间显示，旁白在字幕正上方显示
*/
class SubtitlesSignView : TextView {
	/**
	 * 旁白元素
	 */
	private var asideText: String? = null
	
	/**
	 * 字幕管理器
	 */
	private lateinit var subtitlesManager: SubtitlesManager
	/**
	 * 获取播放信息接口
	 */
	private var getter: PlayerStateGetter? = null
	/**
	 * 字幕管理器双向监听
	 * 当库更新字幕和旁白，或者获取播放器信息的时候会调用
	 */
	private val subtitlesManagerListener: SubtitlesManager.Listener = object : SubtitlesManager.Listener {
		// Runs on the manager's executor thread, so the view is changed only inside post blocks.
		override fun onSubtitlesEntityChange(entity: SubtitlesEntity?) {
			val aside = getAsideText(entity)
			var span = newSpan(entity)
			LogUtil.d("backEntity_check",span.toString())
			// A call here needs a positive position, which needs getter to be set, so the !!
			// holds.
			PLog.d("SubtitlesSignView", "${getter!!.currentPosition}---->${entity}")
			post {
				asideText = aside
				// Styled text wins over plain content when both exist.
				setText(span.sourceSpan?:span.defaultSource)
				invalidate()
			}
		}
		
		override val currentPosition: Int
			get() = getter?.currentPosition ?: -1
	}
	
	
	/**
	 * 默认主题色
	 */
	private var colorMy = Color.parseColor("#000000")
	
	
	constructor(context: Context?) : this(context, null)
	
	
	
	@SuppressLint("ResourceType")
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		// 设置默认text color
		setTextColor(Color.parseColor("#ffffff"))
		// 设置默认text size
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
		// 居中显示
		gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
		// 默认pad底部
		setPadding(0, 0, 0, (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)).toInt())
		
		// subtitlesManagerListener is a property initializer, so it is already set when this body
		// runs.
		subtitlesManager = SubtitlesManager(subtitlesManagerListener)
		
		setShadowLayer(6f,0f,0f,colorMy)
		
	}
	
	
	private fun drawAsideText(canvas: Canvas) {
		asideText?.let {
			if (it.isNullOrEmpty()) {
				return
			}
			
			// 重置画笔的位置到居中
			paint.textAlign = Paint.Align.CENTER
			// 绘制文字在字幕的上方
			canvas.drawText(it, (measuredWidth / 2).toFloat(), paddingTop + textSize, paint)
			// Paint is shared with TextView's own drawing, so its alignment is put back.
			paint.textAlign = Paint.Align.LEFT
		}
	}
	
	/**
	 * A null entity or the "top" direction gives no aside.
	 */
	private fun getAsideText(entity: SubtitlesEntity?):String?{
		entity ?: return null
		// 如果是top标签，字幕在顶部显示，旁白不出现
		if (entity.direction == "top") {
			return null
		} else {
			return entity.asideText
		}
	}
	
	private fun newSpan(entity: SubtitlesEntity?): SourceBackEntity {
		var span = SourceBackEntity()
		LogUtil.d("content_check", "clear")
		// 没有字幕的时候，不显示文字
		if (entity == null) {
			return span
		} else {
			val content = entity.content
			// 设置字幕的显示位置
			val gravityCode = if (entity.direction == "top") Gravity.CENTER_HORIZONTAL or Gravity.TOP else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
			// The gravity change is posted because this runs off the UI thread.
			if (gravity != gravityCode) {
				// 设置gravity
				post { gravity = gravityCode }
			}
			if (entity.changeText.isNullOrEmpty()) {
				// 没有新颜色，设置普通字幕
				span.defaultSource = content
			} else {
				// 设置颜色到设置的字体里面，重置字体大小
				span.sourceSpan = SpannableStringBuilder()
				span.sourceSpan?.append(content)
				//设置字体前景色
				val fcsRed = ForegroundColorSpan(Color.parseColor(entity.fontColor))
				// changeText is styled only if it occurs in content, and only its first match; for
				// example, "Hello world" with "world" gives 6..11.
				val start = content.indexOf(entity.changeText)
				val end = start + entity.changeText.length
				// When changeText is not in content, start is -1 and the content keeps no spans.
				if (start >= 0) {
				span.sourceSpan?.setSpan(RelativeSizeSpan(entity.sizeScale),
					start,
					end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
				span.sourceSpan?.setSpan(fcsRed,
					start,
					end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
				}

			}
		}
		return span
	}
	
	
	/**
	 * The aside is drawn first, so the TextView text paints over it.
	 */
	override fun onDraw(canvas: Canvas) {
		drawAsideText(canvas)
		super.onDraw(canvas)
	}
	
	fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
		this.subtitlesManager.pause()
	}
	
	fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
		when (eventCode) {
			-99018, -99014, OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
				this.subtitlesManager.resume()
			}
			OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, OnPlayerEventListener.PLAYER_EVENT_ON_STOP, OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
				this.subtitlesManager.pause()
			}
			else -> Unit
		}
	}
	
	fun release(){
		LogUtil.d("SubtitlesSignView", "release subtitles view")
		// An empty aside makes drawAsideText return without drawing.
		asideText = ""
		text = ""
		subtitlesManager.release()
		invalidate()
	}
	
	fun setSrtPath(filePath: String, getter: PlayerStateGetter) {
		// The getter is stored before parsing starts, so the first tick already has a position.
		this.getter = getter
		LogUtil.d("SubtitlesSignView","set file path:$filePath")
		this.subtitlesManager.parserSrtFile(filePath)
	}

	fun setStyle(styleSetter: StyleSetter){
		setTextColor(styleSetter.textColor)
		// Unlike the constructor's sp default, this size is taken as raw pixels.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, styleSetter.textSize)
		setPadding(styleSetter.leftPadding,styleSetter.topPadding,styleSetter.rightPadding,styleSetter.bottomPadding)
	}
	
	/**
	 * Plain holder read once by setStyle; later changes to it have no effect on the view.
	 */
	class StyleSetter{
		var textColor= 0
		var textSize= 0f
		var leftPadding= 0
		var topPadding= 0
		var rightPadding= 0
		var bottomPadding= 0
	}
	
}
