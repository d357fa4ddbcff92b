/* Stand-in for the push SDK's command result (the SDK is not served by any registry). */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
