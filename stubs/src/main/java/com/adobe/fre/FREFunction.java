// Stand-in for the Adobe AIR runtime's com.adobe.fre, which can't be had here: only what the project calls.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
