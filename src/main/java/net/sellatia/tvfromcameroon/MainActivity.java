/*
 * Supplies the main layout, and during setup registers the list fragment found in it and asks for
 * a rating.
 */
package net.sellatia.tvfromcameroon;

public class MainActivity extends SatelliteFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setUpActivity() {
        listFragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_list));
        askForRating();
    }
}
