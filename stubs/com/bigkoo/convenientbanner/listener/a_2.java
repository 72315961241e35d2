// Stand-in for a listener of the ConvenientBanner library (not served): kept under its given name.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
