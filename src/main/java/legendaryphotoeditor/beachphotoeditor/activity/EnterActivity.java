/*
 * A screen that adds nothing to BaseActivity's connectivity-driven token sending.
 */
package legendaryphotoeditor.beachphotoeditor.activity;

public class EnterActivity extends BaseActivity {
}
