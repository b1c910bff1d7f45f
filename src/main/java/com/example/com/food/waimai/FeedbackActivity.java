/*
 * Feedback screen where the user enters contact details and feedback text and submits them.
 * onCreate creates a FeedbackHandler bound to this activity and wires the back and submit buttons
 * to listener objects that also receive it. The static onSubmitSuccess and onSubmitFailed close
 * the progress dialog, then either finish the screen or show a retry toast. The toast is prefixed
 * with the response's err_msg when response data is present.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.com.food.type.FeedbackResponseData;

/**
 * 应用建议页面
 */
public class FeedbackActivity extends Activity {

    // 处理接口数据用的逻辑类
    FeedbackHandler feedbackRequest;
    
    // 返回按钮
    private ImageButton backButton;

    // 联络方式输入框
    EditText contactEdit;
    // 建议内容
    EditText contentEdit;
    // 提交按钮
    private Button submitButton;
  
    // 建议提交处理中的进度条
    ProgressDialog progressDialog;
    
    // 关闭进度条
    final void dismissProgress() {
    	// progressDialog may never have been created, hence the null check.
    	if( progressDialog != null ){
    	    progressDialog.dismiss();
    	}
    }        

    // 提交成功后关闭页面
    static void onSubmitSuccess(FeedbackActivity activity) {
        activity.dismissProgress();
        activity.finish();
    }

    // 提交失败时提示错误信息
    static void onSubmitFailed(FeedbackActivity activity, FeedbackResponseData data) {
        // With no response data only the generic retry message is shown.
        activity.dismissProgress();
        Toast.makeText(activity,
                data != null
                ? String.valueOf(data.err_msg) + "发送失败,请重试。"
                : "发送失败,请重试。", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        setContentView(R.layout.feedbackactivity);
        
        // 处理提交结果的Handler
        this.feedbackRequest	= new FeedbackHandler( this	);	
                
        // 返回按钮
        this.backButton			= (ImageButton)	this.findViewById(R.id.back_button);
        this.backButton.setOnClickListener( new FeedbackCloseClickListener(this) );
        
        // 联络方式数据设置
        this.contactEdit		= (EditText)	this.findViewById(R.id.feedback_contact);
        
        // 建议内容
        this.contentEdit		= (EditText)	this.findViewById(R.id.feedback_content);
        // 提交按钮
        this.submitButton		= (Button)		this.findViewById(R.id.feedback_submit);
        this.submitButton.setOnClickListener( new FeedbackSubmitClickListener(this)	);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

}
