/*
 * Routes a tapped push notification to the screen its payload names. The single-payload
 * openNotification parses the JSON into an AliExtBean and switches on its t code. Six-character
 * codes go to the router activity; short codes open topic, video detail, message list or web
 * pages, or queue the payload in CurrentMsgQueue while the multifunction screen is in front. The
 * three-argument openNotification parses a JpushResult and stores the decoded jump_value in the
 * jpushEntity field. It then picks openExtendPage, a web page or the multifunction screen from the
 * VIP status and login state held in global singletons, and openExtendPage reads that field, so it
 * must be set first.
 */
package com.belrafen.cinema.pad.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.alipush.ActivityShowingManager;
import com.belrafen.cinema.pad.activity.alipush.CurrentMsgQueue;
import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.prevuedetail.PrevueDetailActivity;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.push.AliExtBean;
import com.belrafen.cinema.pad.entity.push.JpushEntity;
import com.belrafen.cinema.pad.entity.push.JpushResult;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.error_code.DealErrorCode;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

public class NotificationBarEvent {

    /** 是否需要跳转详情 */
	public static boolean IS_NEED_JUMP_MOVIE_DETAIL = false;

	private static final String logTag = NotificationBarEvent.class.getName();

	/**
	 * Overwritten by each three-argument openNotification call; it is null when jump_value did not
	 * parse, and then that call opens nothing.
	 */
	private JpushEntity jpushEntity;

    /**
     * 判断消息类型是否为网页
     * @param content
     * @return
     */
	public static boolean contentIsWeb(String content) {
		// Any failure, such as malformed JSON, a null bean or a null t, is swallowed and reported
		// as not web; only a t of exactly "4" counts.
		try {
			Gson gson = new Gson();
			AliExtBean bean = gson.fromJson(content, AliExtBean.class);
			if (bean.getT().equals("4")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}


		/**
		 * 根据消息类型跳转到对应页面
		 * @param context
		 * @param jsondata
		 */
	public void openNotification(Context context, String jsondata) {
		BelrafenLogUtil.v(logTag,  String.valueOf(jsondata));
		// The activity in front decides below whether the payload is queued instead of opened.
		Activity currentActivity = ActivityShowingManager.getInstance().getCurrentActivity();
		BelrafenLogUtil.e(logTag, currentActivity.getLocalClassName());
		try {
			Gson gson = new Gson();
			AliExtBean bean = gson.fromJson(jsondata, AliExtBean.class);
			BelrafenLogUtil.d(logTag,"JSONDATA "+ jsondata);
			// These globals are set before the type is examined, so they are set even for unknown
			// types that open nothing.
			PumpkinAppGlobal.getInstance().isStartupByPush = true;
			PumpkinAppGlobal.getInstance().pushId = bean.get_ALIYUN_NOTIFICATION_ID_();
			String type = bean.getT();
			// Example: a t of "123456" is six characters, so it goes to RouterActivity with v as
			// the id; shorter codes such as "1" or "41" fall through to the switch.
			if (type.length() == 6) {
				Intent it = new Intent(context, RouterActivity.class);
				it.putExtra("TO_KEY", type);
				it.putExtra("id", bean.getV());
				// The context need not be an activity, so every launch in this class adds
				// FLAG_ACTIVITY_NEW_TASK.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
				return;
			}
			switch (type) {
			case "5": //专题
				// While the multifunction screen is in front, the payload is only queued in
				// CurrentMsgQueue and no page is opened from here.
				if (currentActivity instanceof MultifunctionActivity) {
					CurrentMsgQueue.getInstance().setMsg(jsondata);
					return;
				} else {
					Intent intent = new Intent(context, MovieClassifyActivity.class);
					intent.putExtra("CATEGORY_ID", bean.getV());
					intent.putExtra("CATEGORY_NAME", "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					BelrafenLogUtil.d(logTag,"专题type_id---->" + bean.getV());
					context.startActivity(intent);
				}
				break;
			case "1": //视频
			    BelrafenLogUtil.d(DealErrorCode.TAG,"到视频详情");
			    if (currentActivity instanceof MultifunctionActivity) {
                    BelrafenLogUtil.d(DealErrorCode.TAG,"到视频详情返回");
                    CurrentMsgQueue.getInstance().setMsg(jsondata);
			        return;
                }
                try {
			        // A true result from checkTag abandons the jump; the flag below is set only
			        // after this check passes.
			        boolean skipped = ResumeCheckUtil.checkTag(NotificationBarEvent.class.getSimpleName());
			        if (skipped) return;
                    BelrafenLogUtil.d(DealErrorCode.TAG,"到视频详情跳转");
                    IS_NEED_JUMP_MOVIE_DETAIL = true;
                    // A non-numeric or null v makes Integer.valueOf throw NumberFormatException,
                    // which the catch turns into the no-movie page.
                    int videoId = Integer.valueOf(bean.getV());

                    Intent intent = new Intent(context, NewMovieDetailActivity.class);
                    intent.putExtra("MOVIE_ID", videoId);
                    intent.putExtra("MOVIE_TYPE", 0);
                    intent.putExtra("CATEGORY_ID", "-23");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (NumberFormatException e) {
                    BelrafenLogUtil.d(DealErrorCode.TAG,"到视频异常");
                    e.printStackTrace();
                    context.startActivity(new Intent(context, NoMovieExistActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
				break;
			case "2":
				BelrafenLogUtil.e("uuumsg ", " openNotification " + currentActivity.getLocalClassName());
                if (currentActivity instanceof MultifunctionActivity) {
                    CurrentMsgQueue.getInstance().setMsg(jsondata);
                    return;
                }
                try {
                    int id = Integer.valueOf(bean.getV());
                    Intent intent = new Intent(context, NewMovieDetailActivity.class);
                    intent.putExtra("MOVIE_ID", id);
                    // Unlike type 1, MOVIE_TYPE here is an empty string extra and no CATEGORY_ID
                    // is passed.
                    intent.putExtra("MOVIE_TYPE", "");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    context.startActivity(new Intent(context, NoMovieExistActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
				break;
			case "3": //消息列表页 消息消息列表
                if (currentActivity instanceof MultifunctionActivity) {
                    CurrentMsgQueue.getInstance().setMsg(jsondata);
                    return;
                }
                // The message list is already in front, so nothing is opened.
                if (currentActivity instanceof MessageActivity) {
                    return;
                }
                boolean skipped = ResumeCheckUtil.checkTag(NotificationBarEvent.class.getSimpleName());
                if (skipped) return;
				// CLEAR_TOP reuses a message list already in the task and removes the activities
				// above it.
				context.startActivity(new Intent(context,MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			case "41":
                // A user id of 0 counts as not logged in; the payload is queued before the
                // multifunction screen is opened.
                boolean isLogin = UserInfoGlobal.getInstance().getUserId() != 0;
                if (!isLogin) {
                    CurrentMsgQueue.getInstance().setMsg(jsondata);
                    context.startActivity(new Intent(context,MultifunctionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                Intent loginWebIntent = new Intent(context, NewWebViewActivity.class);
                loginWebIntent.putExtra("WEB_H5", bean.getV());
                loginWebIntent.putExtra("CHOICE_MOVIE", 0);
			    loginWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(loginWebIntent);
				break;
			case "42":
                // Type 42 opens the same web page as 41 without the login check.
                Intent webIntent = new Intent(context, NewWebViewActivity.class);
                webIntent.putExtra("WEB_H5", bean.getV());
                webIntent.putExtra("CHOICE_MOVIE", 0);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webIntent);
				break;
			default:
				break;
			}

		} catch (Exception e) {
			// Any exception, including one from a null t at the length check, ends routing with
			// only a log line.
			BelrafenLogUtil.e(logTag,e.getLocalizedMessage());
		}
	}

	/**
	 * 处理推送消息
	 * @param context
	 * @param summary
	 * @param extMap
	 */
	public void openNotification(Context context, String summary, String extMap) {
		//extMap中是键值对中的具体内容，会分别携带jump_type和jump_value
		BelrafenLogUtil.d(logTag,"jsonData---->" +extMap);
		// This parse sits outside any try, so malformed extMap JSON throws out of this method.
		JpushResult jpushResult = new Gson().fromJson(extMap, JpushResult.class);
		String jump_type = jpushResult.jump_type;
		String jump_value = jpushResult.jump_value;
		try {
			// getJumpValueInfo already turns parse failures into null, so after a bad jump_value
			// the entity is null and nothing below runs.
			this.jpushEntity = getJumpValueInfo(jump_value);
		}catch (JsonSyntaxException exception){
			ExceptionErrorCollectManager.getInstance().collectError(exception);
		}
		BelrafenLogUtil.d(logTag,"PumpkinGlobal.getInstance().vipStatus---->"+PumpkinGlobal.getInstance().vipStatus);
        if (this.jpushEntity != null) {
            // With vipStatus 2 the route follows jump_type; only "2" with a non-blank jump_value
            // opens an extend page.
            if (PumpkinGlobal.getInstance().vipStatus == 2) {
                switch (jump_type) {
                    case "2":
                        if (StringUtils.isNotBlank(jump_value)) {
                            openExtendPage(context);
                        }
                        break;
                    default:
                        break;
                }
            } else if ((PumpkinGlobal.getInstance().vipStatus != 3) && !PumpkinGlobal.getInstance().isOverseas) {
                if ((LoginUserManager.getInstance().getUserInfo() != null) && (LoginUserManager.getInstance().getUserInfo().user_id != 0)) {
                    Intent intent = new Intent(context, NewWebViewActivity.class);
                    intent.putExtra("WEB_H5", SPUtils.getInstance().getString("CHOICE_LIKE_MOVIES"));
                    intent.putExtra("CHOICE_MOVIE", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (PumpkinApplication.getRunningActivityName() != null && !PumpkinApplication.getRunningActivityName().toString().contains("MultifunctionActivity") && !PumpkinApplication.getRunningActivityName().toString().contains("LoginActivity")) {
                    Intent intent = new Intent(context, MultifunctionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
		}
	}

	/**
	 * 按extend_type跳转到对应页面
	 * @param context
	 */
	private void openExtendPage(Context context) {
		// Reads the field set by the caller; extend_type must be non-null, because a switch on a
		// null string throws.
		JpushEntity entity = this.jpushEntity;
		String extend_type = entity.extend_type;
		String extend_info = entity.extend_info;
		String extend_title = entity.extend_title;
		BelrafenLogUtil.d(logTag,"extend_type---->" + extend_type);
		BelrafenLogUtil.d(logTag,"extend_info---->" + extend_info);
		BelrafenLogUtil.d(logTag,"extend_title---->" + extend_title);
		switch (extend_type) {
			// Type 0 opens video detail by numeric id with the title in MOVIE_TYPE; a non-numeric
			// id goes to the no-movie page.
			case "0": {
				try {
					int id = Integer.valueOf(extend_info);
					BelrafenLogUtil.d(logTag,"剧type_id---->" + id);
					Intent intent = new Intent(context, NewMovieDetailActivity.class);
					intent.putExtra("MOVIE_ID", id);
					intent.putExtra("MOVIE_TYPE", extend_title);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					context.startActivity(new Intent(context, NoMovieExistActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				break;
			}
			case "1": {
				Intent intent = new Intent(context, MainActivity.class);
				// setFlags replaces all flags, so it must come before addFlags, or NEW_TASK would
				// be lost.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("id", 1);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				BelrafenLogUtil.d(logTag,"分类type_id---->" + extend_info);
				// The category id is saved under JPUSH_CATAGORY_DATA instead of being passed as an
				// extra to MainActivity.
				SPUtils.getInstance().saveString("JPUSH_CATAGORY_DATA", extend_info);
				break;
			}
			case "2": {
				// Types 2 and 3 open the same classify screen with the same extras and differ only
				// in their log label.
				Intent intent = new Intent(context, MovieClassifyActivity.class);
				intent.putExtra("CATEGORY_ID", extend_info);
				intent.putExtra("CATEGORY_NAME", extend_title);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BelrafenLogUtil.d(logTag,"专题type_id---->" + extend_info);
				context.startActivity(intent);
				break;
			}
			case "3": {
				Intent intent = new Intent(context, MovieClassifyActivity.class);
				intent.putExtra("CATEGORY_ID", extend_info);
				intent.putExtra("CATEGORY_NAME", extend_title);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BelrafenLogUtil.d(logTag,"系列type_id---->" + extend_info);
				context.startActivity(intent);
				break;
			}
			case "4": {
				Intent intent = new Intent(context, PrevueDetailActivity.class);
				// Here extend_info goes into MOVIE_ID as an unparsed string, and extend_title goes
				// into CATEGORY_ID.
				intent.putExtra("MOVIE_ID", extend_info);
				intent.putExtra("CATEGORY_ID", extend_title);
				intent.putExtra("FROM_PAGE_CODE", "X3");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BelrafenLogUtil.d(logTag,"预告片type_id---->" + extend_info);
				context.startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	/**
	 *解析出来的相应的跳转到的字段值
	 * @param jump_value
	 * @return
	 */
	public JpushEntity getJumpValueInfo(String jump_value){
		BelrafenLogUtil.d(logTag,"jpushResult.jump_value---->"+jump_value);
		// Backslashes are stripped so an escaped payload such as {\"a\":1} parses as {"a":1}; a
		// null jump_value throws here, outside the try.
		if (jump_value.contains("\\")) {
			jump_value = jump_value.replace("\\", "");
		}
		BelrafenLogUtil.d(logTag,"formatStr---->"+jump_value);
		try {
			return new Gson().fromJson(jump_value, JpushEntity.class);
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * 收到消息时通知
	 * @param context
	 * @param summary
	 */
	public void receivingNotification(Context context, String summary) {
		// Only logs the summary; the context is not used.
		BelrafenLogUtil.d(logTag,summary);
	}
}
