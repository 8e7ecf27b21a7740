// Stand-in for the Adobe AIR runtime's FREExtension (host stand-in, not the AIR runtime).
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
