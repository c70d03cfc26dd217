/*
 * Deal list response: content holds a page of deals, the total record count and a buyer count.
 * Each item mixes display strings with numeric ids and codes. All four levels declare a fixed
 * serialVersionUID.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 投宿列表响应实体
 * 
 */
public class DealListResp extends BaseResp implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized forms stay readable after a recompile as long as
	 * the fields stay compatible; changing the value makes older serialized data fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5853460834068723498L;

	public DealListDataResp data;

	/**
	 * 投宿列表响应实体-更新数据
	 */
	public class DealListDataResp extends BaseResultResp implements Serializable {
		private static final long serialVersionUID = -3052917699890329937L;
		public DealListContentResp content;

		/**
		 * 投宿列表响应实体-更新数据-更新内容
		 */
		public class DealListContentResp implements Serializable {
			private static final long serialVersionUID = -2834773931217453137L;
			public List<DealListItemResp> deallist; // 借款列表
			public int totalnum;// 总记录数
			public int dealordernum;// 购买人数

			/**
			 * 投宿列表响应实体-更新数据-更新内容-id数据列表项响应实体
			 */
			public class DealListItemResp implements Serializable {
				private static final long serialVersionUID = -2336813834703052243L;
				public String syl;// 收益率
				public String title;// 借款标题
				public int schedule;// 投资进度
				public String qixian;// 期限的数字部分
				public String qixian_type;// 期限的天、月部分
				public String money;// 借款金额
				public String dealcategory;// 产品类型
				/**
				 * Numeric counterpart to the dealcategory text, declared without a comment.
				 */
				public int dealcategorytype;
				public String dealstatus;// 标的状态（立即投资、即将投资、已满标、还款中、已还清、流标中等表述）
				/**
				 * An int here, while the deal detail response uses a String deal_id, so matching
				 * the two needs a conversion.
				 */
				public int dealid;// 借款id
                public String refundmethod; // 还款方式
                /**
                 * Prefer this code to the dealstatus text when branching on state.
                 */
                public int dealstatusid; // 0预告 1 即将上线

			}
		}

	}

}
