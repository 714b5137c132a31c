// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.core.api;

public class ATAdInfo {
}
