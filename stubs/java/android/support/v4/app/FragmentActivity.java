// Support-library shim for Glide 3.7.0: Glide's with(...) overloads name this class, so javac needs
// it to resolve Glide.with(...) calls; at run time Glide only does instanceof checks against it.
// Nothing in this app is an instance of it. It extends Activity because Glide's bytecode passes it
// where an Activity is expected (else the JVM's verifier rejects Glide's RequestManagerRetriever).
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
