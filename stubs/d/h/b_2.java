// Stand-in for an obfuscated library class that IndexCollectFragment only constructs.
package d.h;

public class b_2 {
}
