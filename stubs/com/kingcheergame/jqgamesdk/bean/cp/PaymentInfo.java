/*
 * Stand-in for the SDK's payment order: keeps each field it is handed, in order, for toString.
 */
package com.kingcheergame.jqgamesdk.bean.cp;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentInfo {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void setProductId(String productId) { fields.put("productId", productId); }
	public void setSubject(String subject) { fields.put("subject", subject); }
	public void setOrderAmount(String orderAmount) { fields.put("orderAmount", orderAmount); }
	public void setRemark(String remark) { fields.put("remark", remark); }
	public void setCpBillNo(String cpBillNo) { fields.put("cpBillNo", cpBillNo); }
	public void setUid(String uid) { fields.put("uid", uid); }
	public void setServerId(String serverId) { fields.put("serverId", serverId); }
	public void setServerName(String serverName) { fields.put("serverName", serverName); }
	public void setRoleId(String roleId) { fields.put("roleId", roleId); }
	public void setRoleName(String roleName) { fields.put("roleName", roleName); }
	public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
	public void setExtraInfo(String extraInfo) { fields.put("extraInfo", extraInfo); }

	@Override
	public String toString() {
		return fields.toString();
	}
}
