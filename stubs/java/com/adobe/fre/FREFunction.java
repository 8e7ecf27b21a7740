// Stand-in for the Adobe AIR runtime's FREFunction (host stand-in, not the AIR runtime).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] args);
}
