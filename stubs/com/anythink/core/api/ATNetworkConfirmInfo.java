// Stand-in for AnyThink's download confirmation info: a plain holder.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
