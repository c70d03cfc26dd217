/*
 * Runs the screen where a user invests in one deal. The deal id, start amount, increment amount
 * and deal details come from the launching intent. The user's balances for that deal are then
 * requested from the server. As the user types an amount or picks a coupon, the text watcher and
 * the coupon result both call calculateEarnings. That method reads the shared fields userInfo,
 * dealInfo and selectedCoupon and shows 0.00 until userInfo and dealInfo are both set. The invest
 * button checks the amount against userInfo with checkInvestMoney, then posts the typed amount
 * together with couponId.
 */
package com.zalredor.wcg.ui.financial;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.net.response.financial.DoInvestResp;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp.AvlCouponDataResp.AvlCouponItemResp;
import com.zalredor.wcg.net.response.membercenter.DealUserInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.tools.dialog.CustomDialog;

import me.grantland.widget.AutofitTextView;

/**
 * Handles clicks for the coupon row, the invest button, the available-amount row and the contract
 * button; any other view, including the scroll view, reaches the default case and does nothing.
 */
public class InvestActivity extends BaseFragmentActivity implements View.OnClickListener {

	EditText investMoneyInput;
	Button investButton;

	RelativeLayout availableCountLayout;
	private ScrollView scrollView;
	private TextView availableCountText;
	private TextView acctBalanceText;
	private TextView dealBalanceText;
	private TextView earningsText;
	private String dealId;
	/**
	 * dizengMoney must be non-null before initViews runs, because updateInvestHint calls
	 * equalsIgnoreCase on it.
	 */
	String dizengMoney;  //递增金额
	String startMoney;  //起投金额
	String purchaseLimit;  //每位谷东的投资上限
	/**
	 * purchaseLimit and availableAmount are read when the available-amount dialog is built in
	 * onClick.
	 */
	String availableAmount;
	private DealInfoResp dealInfo;
	DealUserInfoResp userInfo;
	private Button viewContractButton; //查看协议
	private TextView couponLine;
	private LinearLayout couponLayout;
	private ImageView couponImage;
	private TextView couponText;
	private AutofitTextView couponValueText;
	/**
	 * "-1" means no coupon. It is sent as the couponid parameter and restored whenever the amount
	 * is cleared or the picker returns no item.
	 */
	private String couponId="-1";
	private AvlCouponItemResp selectedCoupon; //选择的优惠券
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest);
		registerActivity(this);

		Intent intent = getIntent();
		dealId = intent.getStringExtra("deal_id");

		dizengMoney = intent.getStringExtra("dizeng_money");
		startMoney = intent.getStringExtra("start_money");
		// dealInfo may be null; calculateEarnings and invest both test for null before using it.
		dealInfo =(DealInfoResp)intent.getSerializableExtra("dealInfoResp");
		// Views are set up before the request is sent, and the hint set in initViews needs the
		// dizengMoney and startMoney extras read just above.
		initViews();
		loadDealUserInfo();
	}

	private void initViews() {
		TitleView titleView = (TitleView)findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_invest));
		titleView.setLeftButtonImg(R.drawable.btn_back);

		availableCountLayout = (RelativeLayout)findViewById(R.id.rl_available_count);
		availableCountLayout.setOnClickListener(this);
		availableCountText= (TextView)findViewById(R.id.tv_available_count);
		
		scrollView = (ScrollView)findViewById(R.id.layout_scroll);
        scrollView.setOnClickListener(this);
		acctBalanceText = (TextView)findViewById(R.id.tv_acct_balance);
		dealBalanceText = (TextView)findViewById(R.id.tv_deal_balance);
		earningsText = (TextView)findViewById(R.id.tv_shouyi);
		investMoneyInput = (EditText)findViewById(R.id.et_invest_money);
		investMoneyInput.addTextChangedListener(investMoneyWatcher);
		// Sets the placeholder text from the start and increment amounts before any server data
		// has loaded.
		updateInvestHint();
		investButton = (Button)findViewById(R.id.btn_invest);
		investButton.setOnClickListener(this);
		viewContractButton = (Button)findViewById(R.id.btn_view);
		viewContractButton.setOnClickListener(this);
		viewContractButton.setText(Html.fromHtml("<font>点击查看</font>" 
	                + "<font color='#718ba2'>《协议模版》</font>"));
		
		 couponLine = (TextView)findViewById(R.id.line_coupon);
		 couponLayout = (LinearLayout)findViewById(R.id.coupon_layout);
		 couponLayout.setOnClickListener(this);
		 couponImage = (ImageView)findViewById(R.id.imageview_coupon);
		 couponText = (TextView)findViewById(R.id.tv_coupon);
		 couponValueText = (AutofitTextView)findViewById(R.id.tv_coupon_value);
        

	}

	/**
	 * Needs userInfo with its data.content filled in. The coupon row is only ever made visible
	 * here, when the user has at least one coupon, and is never hidden again.
	 */
	final void refreshViews() {
		updateInvestHint();
		acctBalanceText.setText(userInfo.data.content.user_avlbal);
		dealBalanceText.setText(userInfo.data.content.deal_balance);
		 availableCountText.setText(availableAmount);
		if(userInfo.data.content.coupon_num>0){
			couponLine.setVisibility(View.VISIBLE);
			couponLayout.setVisibility(View.VISIBLE);
		}
	}

	final void showAvailableAmount(String unit) {
		// Appends the unit directly, so an amount of "500" and a unit of "元" show as "500元".
		availableCountText.setText(availableAmount + unit);
	}

	/**
	 * An increment of "0.00" marks a fixed-amount deal. With a start amount of 100 the hint reads
	 * "100元定额投资"; with an increment of 10 it reads "100元起投,10元递增".
	 */
	private void updateInvestHint() {
		if(dizengMoney.equalsIgnoreCase("0.00")){
			investMoneyInput.setHint(startMoney + "元定额投资");
		}else{
			investMoneyInput.setHint(startMoney + "元起投," + dizengMoney + "元递增");
		}
	}

	private void loadDealUserInfo() {
		RequestParams specParams = new RequestParams();
		specParams.put("dealid", dealId);

		// The response is handled by InvestUserInfoCallback, built with DealUserInfoResp as the
		// type to parse into.
		FinancialRequests.getDealUserInfo(this, specParams,new InvestUserInfoCallback(this, DealUserInfoResp.class));
	}

	/**
	 * Estimates earnings on the typed amount plus any selected coupon's value. With a coupon and
	 * an empty field, the coupon value alone is the principal. Any parse error is swallowed and
	 * leaves the previous figure on screen.
	 */
	final void calculateEarnings() {
		try {
			String moneyString = investMoneyInput.getText().toString().trim();
			if(selectedCoupon!=null)
			{
				if (!TextUtils.isEmpty(moneyString)) {
					double totalMoney=Double.parseDouble(moneyString)+selectedCoupon.coupon_value;
					moneyString =String.valueOf(totalMoney); 	
				}
				else
				{
					moneyString =String.valueOf(selectedCoupon.coupon_value); 
					
				}
				
			}
		  
			// A typed "." gets past this test, then fails to parse below and ends in the empty
			// catch.
			if (TextUtils.isEmpty(moneyString) || userInfo == null || dealInfo == null) {
				earningsText.setText("0.00");
				return;
			}
			float ratioIncome;
			// Refund types other than 1, 2 and 3 match no case, so the earnings text is left
			// unchanged.
			switch (Integer.parseInt(dealInfo.data.content.refund_method_type)) {
			case 1:// 还款方式：1：等额本息，2：到期还本息，3：还本付息
				ratioIncome = Float.valueOf(dealInfo.data.content.syl);
				int months = Integer.valueOf(dealInfo.data.content.qixian);
				// Level monthly payments: r is the monthly rate and r*(1+r2) equals r*r1/(r1-1),
				// the payment per unit of principal. For syl 12, qixian 12 and 10000, r=0.01,
				// r1≈1.126825, the total paid is about 10661.85, and the earnings are about
				// 661.85.
				double r = (ratioIncome / 100.0f) / 12;
				double r1 = Math.pow((1 + r), months);
				double r2 = (1 / (r1 - 1));
				double total = r * Double.parseDouble(moneyString)
						* (months * (1 + r2));
				double earnings = total - Double.parseDouble(moneyString);
				earningsText.setText(String.format("%.2f", earnings));
				break;
			case 2:// 还款方式：1：等额本息，2：到期还本息，3：还本付息
			case 3:// 还款方式：1：等额本息，2：到期还本息，3：还本付息
				ratioIncome = Float.valueOf(dealInfo.data.content.syl);
				int days = Integer.valueOf(dealInfo.data.content.qixian);
				// Simple interest over qixian days on a 360-day year. For syl 8, 10000 and 90 days
				// this gives 8*0.01*10000*90/360 = 200.00.
				double simpleInterest = (ratioIncome * 0.01
						* Double.parseDouble(moneyString) * days)
						/ 360;
				earningsText.setText(String.format("%.2f", simpleInterest));
				break;
			}
		} catch (Exception e) {
		}

	}

	private void invest() {
		hideKeyboard();
		if (userInfo == null || !checkInvestMoney() || dealInfo == null) {
			return;
		}
		// The button is disabled before the request is sent so a second tap cannot submit the same
		// investment again.
		investButton.setEnabled(false);

		RequestParams specParams = new RequestParams();
		specParams.put("dealid", dealId);
		// Only the typed amount is sent, without the coupon value that calculateEarnings adds for
		// display.
		specParams.put("tzmoney", investMoneyInput.getText().toString().trim());
		specParams.put("couponid", couponId);

		FinancialRequests.doInvest(this, specParams,new InvestIntroCallback(this, DoInvestResp.class));
	}

	/**
	 * Shows a toast and returns false at the first failing rule. All limits come from userInfo,
	 * not from the startMoney extra used for the hint.
	 */
	private boolean checkInvestMoney() {
		String moneyString = investMoneyInput.getText().toString().trim();

		// A lone "." (all the decimal field lets through that is no number) counts as empty.
		if (TextUtils.isEmpty(moneyString.replace(".", "")) || Double.parseDouble(moneyString)<=0) {
			ToastUtils.showToast(this, "请输入有效投标金额");
			return false;
		}

		// For example, a balance of "300.00" rejects 500 before any deal limit is checked.
		if (Double.parseDouble(moneyString) > Double.parseDouble(userInfo.data.content.user_avlbal)) {
			ToastUtils.showToast(this, "账户余额不足,请先充值");
			return false;
		}
		if (Double.parseDouble(moneyString) > Double.parseDouble(userInfo.data.content.deal_balance)) {
			ToastUtils.showToast(this, "投标金额不能超过项目余额");
			return false;
		}
		// When the deal's remaining balance is below the minimum start, only the exact remainder
		// is accepted. With start_money 100 and deal_balance 50, only 50 passes.
		if (Double.parseDouble(userInfo.data.content.start_money) > Double
				.parseDouble(userInfo.data.content.deal_balance)) {
			if (Double.parseDouble(moneyString) != Double.parseDouble(userInfo.data.content.deal_balance)) {
				ToastUtils.showToast(this, "投标金额不能小于项目余额");
				return false;
			}
		} else {
			if (Double.parseDouble(moneyString) < Double.parseDouble(userInfo.data.content.start_money)) {
				ToastUtils.showToast(this, "投标金额不能小于项目起投金额");
				return false;
			} else if (Double.parseDouble(moneyString) > Double.parseDouble(userInfo.data.content.deal_balance)) {
				ToastUtils.showToast(this, "投标金额不能超过项目余额");
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads a comma-separated "accountBlacklist" value from the analytics online config. Entries
	 * are scanned in order and scanning stops at an entry of "0". If an entry matches the
	 * logged-in account, a dialog that cannot be cancelled is shown and its button closes the
	 * screen.
	 */
	final void checkAccountBlacklist() {
		MobclickAgent.updateOnlineConfig(InvestActivity.this);
		String accountBlacklist = MobclickAgent.getConfigParams(
				InvestActivity.this, "accountBlacklist");
		String[] blackArray = accountBlacklist.split(",");
		for (int i = 0; i < blackArray.length; i++) {
			String black = blackArray[i];
			if (black.equalsIgnoreCase("0")) {
				break;
			} else if (black.equals(AppConfig.getInstance().account)) {
				if (black != null) {
					new AlertDialogBuilder(this)
							.create()
							.setTitle("提示")
							.setMessage("系统服务维护中，请稍候再试")
							.setPositiveButton("确定",
									new View.OnClickListener() {
										public void onClick(View v) {
											finish();
										}
									}).setCancelable(false).show();
					break;
				}
			}
		}
	}

	private TextWatcher investMoneyWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Clearing the field also drops the chosen coupon and resets the coupon row. The
			// recalculation that follows then shows 0.00.
			String money = investMoneyInput.getText().toString();
			if (TextUtils.isEmpty(money))
			{
				couponId="-1";
				selectedCoupon=null;
				couponImage.setImageResource(R.drawable.icon_add_coupon);
				couponText.setText("选择一张代金券");
				couponText.setTextColor(getResources().getColor(R.color.textview_tip));
				couponValueText.setVisibility(View.GONE);
			}
			calculateEarnings();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the coupon picker started from the coupon row in onClick. A result
		// other than RESULT_OK leaves the current selection as it was.
		switch (requestCode) {
			case 1:
				if(resultCode==RESULT_OK){ //选择优惠券
					data.getExtras();
					selectedCoupon =(AvlCouponItemResp)data.getSerializableExtra("select_item");
					// A null "select_item" means the user picked no coupon, so the row returns to
					// its empty state.
					if(selectedCoupon==null){
						couponId="-1";
						couponImage.setImageResource(R.drawable.icon_add_coupon);
						couponText.setText("选择一张代金券");
						couponText.setTextColor(getResources().getColor(R.color.textview_tip));
						couponValueText.setVisibility(View.GONE);
					}else{
						couponId=selectedCoupon.coupon_id;
						couponImage.setImageResource(R.drawable.bg_coupon_mini);
						couponText.setText(selectedCoupon.group_rule);
						couponText.setTextColor(getResources().getColor(R.color.progress4));
						couponValueText.setVisibility(View.VISIBLE);
						couponValueText.setText(String.valueOf(selectedCoupon.coupon_value));
					}
					calculateEarnings();
			    
				}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.coupon_layout: //点击优惠券选择框
				Intent intent= new Intent();
				intent.setClass(this, AvlCouponListActivity.class);
				intent.putExtra("deal_id", dealId);
				intent.putExtra("result", "forResult");
				// The current couponId is passed so the picker knows which coupon is already
				// chosen.
				intent.putExtra("couponid", couponId);
				startActivityForResult(intent, 1);
				
			break; 
			case R.id.btn_invest:
				invest();
				break;
			case R.id.rl_available_count:
				View dialogView = LayoutInflater.from(InvestActivity.this).inflate(R.layout.layout_purchase_limit_dialog, null);
				TextView titleTextView = (TextView)dialogView.findViewById(R.id.tv_title_dialog);
				TextView purchaseLimitTextView = (TextView)dialogView.findViewById(R.id.tv_purchase_limit_dialog);
				TextView availableCountTextView = (TextView)dialogView.findViewById(R.id.tv_available_count_dialog);
				TextView dialTextView = (TextView)dialogView.findViewById(R.id.tv_dial_dialog);
				titleTextView.setText("本项目为限购项目");
				// A purchase limit of "0" is shown as unlimited; any other value is shown in yuan.
				if(purchaseLimit.equalsIgnoreCase("0")){
					purchaseLimitTextView.setText("每位谷东的投资上限为:   无限制");
				}else{
					purchaseLimitTextView.setText("每位谷东的投资上限为:   "+ purchaseLimit+"元");
				}
				availableCountTextView.setText("您还可投资:   "+availableAmount);
				dialTextView.setText("如有疑问请致电: 400-555-0123");
				CustomDialog customDialog = new CustomDialog(this);
				customDialog.setCanCancel(true);
				customDialog.setConfirmButton("确定", new InvestDialogClickListener(InvestActivity.this, customDialog));
				customDialog.setCustomView(dialogView);
				customDialog.showDialog();
				break;
			case R.id.btn_view:
				// NO_WRAP keeps the encoded token free of line breaks, so it fits as a single
				// query parameter value in the contract URL.
				String token = Base64.encodeToString(UserDbManager
						.getInstance().getUser().token.getBytes(),
						Base64.NO_WRAP);
				String url = String.format(
				        "%s/huifu/get_hetong_template_android?clienttype=%s&dealid=%s&HTTP_WCGAUTH=%s",
				        ApiUrls.baseUrl,
				        AppConstants.platform,
				        dealId,
				        token);
				Intent contractIntent = new Intent();
				contractIntent.setClass(this, DealIntroduceWebViewActivity.class);
				contractIntent.putExtra("intro_url", url);
				// intro_type 1 is passed along with the built URL to DealIntroduceWebViewActivity.
				contractIntent.putExtra("intro_type", 1);
				startActivity(contractIntent);
				break;
			default:
				break;
		}
	}
}
