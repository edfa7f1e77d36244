/* Stand-in for the game-center SDK (a sign-in service, not rebuilt). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
