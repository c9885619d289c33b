/*
 * A screen that keeps BaseActivity's token sending and adds nothing else.
 */
package legendaryphotoeditor.beachphotoeditor.activity;

public class EnterMainActivity extends BaseActivity {
}
