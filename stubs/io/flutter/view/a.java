// Stand-in for the Flutter accessibility message handler: a is the bridge it acts through.
package io.flutter.view;

public class a {
    public j_2 a;
}
