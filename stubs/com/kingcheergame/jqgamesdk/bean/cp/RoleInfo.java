/*
 * Stand-in for the SDK's role record: keeps each field it is handed, in order, for toString.
 */
package com.kingcheergame.jqgamesdk.bean.cp;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoleInfo {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void setUid(String uid) { fields.put("uid", uid); }
	public void setGameServerId(String gameServerId) { fields.put("gameServerId", gameServerId); }
	public void setGameServerName(String gameServerName) { fields.put("gameServerName", gameServerName); }
	public void setRoleId(String roleId) { fields.put("roleId", roleId); }
	public void setRoleName(String roleName) { fields.put("roleName", roleName); }
	public void setRoleLev(String roleLev) { fields.put("roleLev", roleLev); }
	public void setRoleCreateTime(String roleCreateTime) { fields.put("roleCreateTime", roleCreateTime); }

	@Override
	public String toString() {
		return fields.toString();
	}
}
