/*
 * A publishing channel's identity, read by SDKActivity for callFunc sub_channel.
 */
package com.game.channel;

public interface IGameChannel {
	String getSubChannel();
}
