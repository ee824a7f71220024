/*
 * Android activity that shows Flutter content using FlutterActivity's default behavior unchanged.
 */
package cn.drarilix.app.drarilix_app

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
