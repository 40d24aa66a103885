/*
 * Supplies the fixed sub-channel value gp through IGameChannel.
 */
package com.game.sdk;

import com.game.channel.IGameChannel;

public class GameChannel implements IGameChannel
{
	public String getSubChannel()
	{
		return "gp";
	}
}
