package com.example.com.food.Utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.example.com.food.http.HttpCallBack;
import com.example.com.food.http.HttpScheduler;
import com.example.com.food.http.HttpTask;
import com.example.com.food.type.CancelOrderData;
import com.example.com.food.type.ChangepswResult;
import com.example.com.food.type.CommonResponseData;
import com.example.com.food.type.FeedbackResponseData;
import com.example.com.food.type.ForgetPswResult;
import com.example.com.food.type.GoodsContent;
import com.example.com.food.type.OrderResponseEntry;
import com.example.com.food.type.RemindData;
import com.example.com.food.type.StatusResponseEntry;
import com.example.com.food.type.UpdateVersionData;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * The app's server requests. Each builds its request with HttppostFactory on the calling thread,
 * runs it on a worker thread, reads the JSON reply and sends the handler the result.
 */
public class TakeoutBussinessTask {

	private static final String NETWORK_ERROR = "网络错误";

	private static HttpScheduler scheduler;

	private static synchronized HttpScheduler getScheduler(Context context) {
		if (scheduler == null) {
			scheduler = new HttpScheduler(context.getApplicationContext(), 5);
		}
		return scheduler;
	}

	/**
	 * Reads the reply into type; onResult gets null when the request failed, the status was not
	 * 200 or the body was not readable as type.
	 */
	private static abstract class JsonCallBack<T> implements HttpCallBack {
		private final Class<T> type;

		JsonCallBack(Class<T> type) {
			this.type = type;
		}

		@Override
		public void onCallBack(HttpTask httpTask, int code, Object result) {
			T data = null;
			if (code == 1) {
				try {
					HttpResponse response = (HttpResponse) result;
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						data = new Gson().fromJson(EntityUtils.toString(response.getEntity(), "UTF-8"), type);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			onResult(data);
		}

		abstract void onResult(T data);
	}

	private static void execute(Context context, HttpUriRequest request, HttpCallBack callBack) {
		getScheduler(context).asyncConnect(new HttpTask(request, callBack));
	}

	/** The server's message, or fallback when it gave none. */
	private static String reason(String errMsg, String fallback) {
		return TextUtils.isEmpty(errMsg) ? fallback : errMsg;
	}

	/** 5 on success; 6 with the reason (String) on failure. */
	public static void executeLoginPostTask(String phone, String password, Context context, final Handler handler) {
		execute(context, HttppostFactory.loginHttpGetFactory(phone, password),
				new JsonCallBack<CommonResponseData>(CommonResponseData.class) {
					@Override
					void onResult(CommonResponseData data) {
						if (data != null && data.err_no == 0) {
							handler.obtainMessage(5).sendToTarget();
						} else {
							handler.obtainMessage(6, data == null ? NETWORK_ERROR : reason(data.err_msg, "登陆失败")).sendToTarget();
						}
					}
				});
	}

	/** 23 on success; 24 with the reason (String) on failure. */
	public static void executeForgetPwdTask(Context context, String phone, final Handler handler) {
		execute(context, HttppostFactory.ForgetPwdHttpGetFactory(phone),
				new JsonCallBack<ForgetPswResult>(ForgetPswResult.class) {
					@Override
					void onResult(ForgetPswResult data) {
						if (data != null && data.errNo == 0) {
							handler.obtainMessage(23).sendToTarget();
						} else {
							handler.obtainMessage(24, data == null ? NETWORK_ERROR : reason(data.errMsg, "")).sendToTarget();
						}
					}
				});
	}

	/** 12 with a message (String) on success; 6 with the reason (String), then 11, on failure. */
	public static void executeRegisterRequestTask(Context context, String phone, String password, final Handler handler) {
		execute(context, HttppostFactory.registHttppostFactory(phone, password),
				new JsonCallBack<CommonResponseData>(CommonResponseData.class) {
					@Override
					void onResult(CommonResponseData data) {
						if (data != null && data.err_no == 0) {
							handler.obtainMessage(12, reason(data.err_msg, "注册成功")).sendToTarget();
						} else {
							handler.obtainMessage(6, data == null ? NETWORK_ERROR : reason(data.err_msg, "注册失败")).sendToTarget();
							handler.obtainMessage(11).sendToTarget();
						}
					}
				});
	}

	/** 21 with the ChangepswResult on success; 22 with the ChangepswResult, or null, on failure. */
	public static void executeModifyPwdTask(Context context, String phone, String oldPwd, String newPwd, final Handler handler) {
		execute(context, HttppostFactory.modifyPasswordHttppostFactory(phone, oldPwd, newPwd),
				new JsonCallBack<ChangepswResult>(ChangepswResult.class) {
					@Override
					void onResult(ChangepswResult data) {
						handler.obtainMessage(data != null && data.err_no == 0 ? 21 : 22, data).sendToTarget();
					}
				});
	}

	/** 31 on success; 32 with the FeedbackResponseData, or null, on failure. */
	public static void executeFeedbackTask(Context context, String contact, String content, final Handler handler) {
		execute(context, HttppostFactory.FeedbackHttppostFactory(content, contact),
				new JsonCallBack<FeedbackResponseData>(FeedbackResponseData.class) {
					@Override
					void onResult(FeedbackResponseData data) {
						if (data != null && data.err_no == 0) {
							handler.obtainMessage(31).sendToTarget();
						} else {
							handler.obtainMessage(32, data).sendToTarget();
						}
					}
				});
	}

	/**
	 * 2 with the GoodsContent on success; 1 with a GoodsContent that carries the error on failure
	 * (err_no -1 and NETWORK_ERROR when there was no reply).
	 */
	public static void executeGoodsRequestTask(String areaId, Context context, final Handler handler) {
		execute(context, HttppostFactory.goodsListHttpGetFactory(areaId),
				new JsonCallBack<GoodsContent>(GoodsContent.class) {
					@Override
					void onResult(GoodsContent data) {
						if (data != null && data.err_no == 0) {
							handler.obtainMessage(2, data).sendToTarget();
						} else {
							if (data == null) {
								data = new GoodsContent();
								data.err_msg = NETWORK_ERROR;
							}
							handler.obtainMessage(1, data).sendToTarget();
						}
					}
				});
	}

	/** 19 with the UpdateVersionData on success; 20 with the UpdateVersionData, or null, on failure. */
	public static void executeUpdateVersionTask(Context context, final Handler handler) {
		execute(context, HttppostFactory.updateVersionGetFactory(),
				new JsonCallBack<UpdateVersionData>(UpdateVersionData.class) {
					@Override
					void onResult(UpdateVersionData data) {
						handler.obtainMessage(data != null && data.err_no == 0 ? 19 : 20, data).sendToTarget();
					}
				});
	}

	/** 7 with the RemindData on success; 8 on failure. */
	public static void executeRemainTask(String gid, Context context, final Handler handler) {
		execute(context, HttppostFactory.remainHttppostFactory(gid),
				new JsonCallBack<RemindData>(RemindData.class) {
					@Override
					void onResult(RemindData data) {
						if (data != null && data.err_no == 0) {
							handler.obtainMessage(7, data).sendToTarget();
						} else {
							handler.obtainMessage(8).sendToTarget();
						}
					}
				});
	}

	/** 10 with the OrderResponseEntry on success; 13 with the OrderResponseEntry, or null, on failure. */
	public static void executeGoodsPaymentTask(String phone, String pswdMd5, String orderJson, Context context, final Handler handler) {
		execute(context, HttppostFactory.orderHttppostFactory(phone, pswdMd5, orderJson),
				new JsonCallBack<OrderResponseEntry>(OrderResponseEntry.class) {
					@Override
					void onResult(OrderResponseEntry data) {
						handler.obtainMessage(data != null && data.err_no == 0 ? 10 : 13, data).sendToTarget();
					}
				});
	}

	/** 16 with the StatusResponseEntry on success; 17 on failure. */
	public static void executeStatusRequestTask(String orderIds, String uidMd5, String pswdMd5, Context context, final Handler handler) {
		execute(context, HttppostFactory.orderStatusHttppostFactory(orderIds, uidMd5, pswdMd5),
				new JsonCallBack<StatusResponseEntry>(StatusResponseEntry.class) {
					@Override
					void onResult(StatusResponseEntry data) {
						if (data != null && data.errNo == 0) {
							handler.obtainMessage(16, data).sendToTarget();
						} else {
							handler.obtainMessage(17).sendToTarget();
						}
					}
				});
	}

	/** 14 with the CancelOrderData (its data present) on success; 15 on failure. */
	public static void executeCancelOrderTask(String orderId, String phone, String pswdMd5, Context context, final Handler handler) {
		execute(context, HttppostFactory.cancelOrderGetFactory(orderId, phone, pswdMd5),
				new JsonCallBack<CancelOrderData>(CancelOrderData.class) {
					@Override
					void onResult(CancelOrderData data) {
						if (data != null && data.err_no == 0 && data.data != null) {
							handler.obtainMessage(14, data).sendToTarget();
						} else {
							handler.obtainMessage(15).sendToTarget();
						}
					}
				});
	}
}
