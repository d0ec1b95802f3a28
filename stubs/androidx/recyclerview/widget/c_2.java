// Stand-in for the Flutter accessibility channel's holder: d is the handler for its messages, or null.
package androidx.recyclerview.widget;

public class c_2 {
    public io.flutter.view.a d;
}
