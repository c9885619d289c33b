/*
 * A screen whose whole behaviour is what BaseActivity provides.
 */
package legendaryphotoeditor.beachphotoeditor.activity;

public class ExitActivity extends BaseActivity {
}
