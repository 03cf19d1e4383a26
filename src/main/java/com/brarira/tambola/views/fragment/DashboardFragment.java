/*
 * Runs the live Tambola game screen: it loads the current game over HTTP, fills up to four tickets
 * and a 1–90 board, follows the game over a socket, and posts marked numbers and prize claims.
 * onCreateView calls attemptStartGame, whose OkHttp callback parses a GameStartResponse on a
 * network thread and posts a Message to handler; on that handler's thread, setGetApiInformation
 * clears and refills the shared number lists, then rebuilds the board, the tickets and the claim
 * labels. init, run on every resume, registers six socket listeners that hop to the UI thread to
 * add draws, show claims made by others, or end the game. Row adapters report confirmed numbers
 * through onClickAtOKButton to sendNumbers, and prize buttons go through showPopUp to sendClaims,
 * whose reply reaches handlerClaim. A claim uses mTicketId, so a ticket must be tapped first to
 * choose which ticket the claim is for.
 */
package com.brarira.tambola.views.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarira.tambola.R;
import com.brarira.tambola.adapters.GridDrawNumberAdapter;
import com.brarira.tambola.adapters.GridRowNumFourAdapter;
import com.brarira.tambola.adapters.GridRowNumThreeAdapter;
import com.brarira.tambola.adapters.GridRowNumTwoAdapter;
import com.brarira.tambola.adapters.GridRowNumberAdapter;
import com.brarira.tambola.listener.OnServiceCallListener;
import com.brarira.tambola.network.dto.GameClaimRequest;
import com.brarira.tambola.network.dto.GameRequest;
import com.brarira.tambola.network.dto.GameStartResponse;
import com.brarira.tambola.network.dto.NumberClaimResponse;
import com.brarira.tambola.network.dto.NumberResponse;
import com.brarira.tambola.network.dto.WebSocketResponse;
import com.brarira.tambola.network.services.PostClaimsAPIService;
import com.brarira.tambola.network.services.PostGameAPIService;
import com.brarira.tambola.network.services.StartGameAPIService;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.singleton.StartGameSingleton;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.utility.Utils;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.StartGameActivity;
import com.brarira.tambola.websocket.WebSocketConfig;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen fragment. It passes itself as the listener to each of the four row adapters, so the
 * one onClickAtOKButton below answers taps from every ticket, and the ticket id it receives tells
 * them apart.
 */
public class DashboardFragment extends BaseFragment
        implements GridRowNumberAdapter.ListAdapterListener, GridRowNumTwoAdapter.ListAdapterListener,
        GridRowNumThreeAdapter.ListAdapterListener, GridRowNumFourAdapter.ListAdapterListener {
    /**
     * Bound view fields are filled when the layout is inflated in onCreateView and are first
     * written by the handler callbacks that follow the game fetch.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These eight toolbar labels are passed in this fixed order to
     * StartGameSingleton.setToolbarNumbers, together with one of the draw lists, each time a draw
     * list changes.
     */
    @BindView(R.id.toolbar_first_number)
    TextView first;
    @BindView(R.id.toolbar_second_number)
    TextView second;
    @BindView(R.id.toolbar_third_number)
    TextView third;
    @BindView(R.id.toolbar_fourth_number)
    TextView fourth;
    @BindView(R.id.toolbar_five_number)
    TextView fifth;
    @BindView(R.id.toolbar_sixth_number)
    TextView six;
    @BindView(R.id.toolbar_seven_number)
    TextView seven;
    @BindView(R.id.toolbar_tenth_number)
    TextView ten;
    /**
     * Ticket number labels for the four ticket slots, set during the third pass over the tickets
     * in setGetApiInformation.
     */
    @BindView(R.id.txt_ticket_no_one)
    TextView mTicketNoOne;
    @BindView(R.id.txt_ticket_no_two)
    TextView mTicketNoTwo;
    @BindView(R.id.txt_ticket_no_three)
    TextView mTicketNoThree;
    @BindView(R.id.txt_ticket_no_four)
    TextView mTicketNoFour;
    @BindView(R.id.txt_ticket)
    TextView mTicketNo;
    /**
     * Shows the player name stored under KEY_PLAYER_NAME; setData leaves it unchanged when that
     * key holds null.
     */
    @BindView(R.id.txt_name)
    TextView mTextName;
    /**
     * Despite the generic names, this label and the next show the winner name and ticket number
     * for the top line prize, in both setData and setDataHistory.
     */
    @BindView(R.id.txt_claim_name)
    TextView mTextClaimName;
    @BindView(R.id.txt_ticket_claim)
    TextView mTextTicketClaim;
    @BindView(R.id.txt_game_no)
    TextView mGameNo;
    /**
     * Row grid for ticket slot one; gridRowNum2 to gridRowNum4 below hold slots two to four, and
     * mapRowNumbers puts a fresh adapter on all four each time it runs.
     */
    @BindView(R.id.grid_view)
    GridView gridRowNum;
    /**
     * The 1–90 board. It also moves with the claim panel: it is passed to the slide helpers on
     * ticket taps and game close, and hidden by the second img_slide tap.
     */
    @BindView(R.id.grid_view_display)
    GridView gridDraw;
    @BindView(R.id.grid_view2)
    GridView gridRowNum2;
    @BindView(R.id.grid_view3)
    GridView gridRowNum3;
    @BindView(R.id.grid_view4)
    GridView gridRowNum4;

    /**
     * Claim panel. It slides up when a ticket is tapped and is hidden on cancel, on a "No" in the
     * claim dialog, or after a bogey claim.
     */
    @BindView(R.id.rel_claims)
    View mClaimView;

    @BindView(R.id.rel_whole)
    View mWholeView;

    /**
     * Toggle for img_slide: false means the next tap slides the board in with Utils.slideLeft,
     * true means the next tap hides the board.
     */
    boolean isRight = false;
    /**
     * Each prize has a pair: the button layout the player taps to claim it, and a claim layout
     * that stays hidden until the prize is won and then shows the winner.
     */
    @BindView(R.id.early_layout)
    LinearLayout mEarlyLayout;
    @BindView(R.id.early_claim_layout)
    LinearLayout mEarlyLayoutClaim;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.top_claim_layout)
    LinearLayout mTopLayoutClaim;
    @BindView(R.id.middle_layout)
    LinearLayout mMiddleLayout;
    @BindView(R.id.middle_claim_layout)
    LinearLayout mMiddleLayoutClaim;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.bottom_claim_layout)
    LinearLayout mBottomLayoutClaim;
    @BindView(R.id.corner_layout)
    LinearLayout mCornerLayout;
    @BindView(R.id.corners_claim_layout)
    LinearLayout mCornersLayoutClaim;
    @BindView(R.id.full_layout)
    LinearLayout mFullHouseLayout;
    @BindView(R.id.full_claim_layout)
    LinearLayout mFullLayoutClaim;
    /**
     * Images shown next to a prize once it is won, by setData for prizes won before joining and by
     * setDataHistory for prizes won while playing.
     */
    @BindView(R.id.image_top)
    ImageView mImageTop;
    @BindView(R.id.image_middle)
    ImageView mImageMiddle;
    @BindView(R.id.image_bottom)
    ImageView mImageBottom;
    @BindView(R.id.image_early)
    ImageView mImageEarly;
    @BindView(R.id.image_corners)
    ImageView mImageCorners;
    @BindView(R.id.image_full)
    ImageView mImageFull;
    /**
     * Winner name and ticket number labels for each prize other than the top line, which uses
     * mTextClaimName and mTextTicketClaim.
     */
    @BindView(R.id.txt_claim_name_early)
    TextView mClaimHisEarly;
    @BindView(R.id.txt_ticket_claim_early)
    TextView mClaimTicketHisEarly;
    @BindView(R.id.txt_claim_name_middle)
    TextView mClaimHisMiddle;
    @BindView(R.id.txt_ticket_claim_middle)
    TextView mClaimTicketHisMiddle;
    @BindView(R.id.txt_claim_name_bottom)
    TextView mClaimHisBottom;
    @BindView(R.id.txt_ticket_claim_bottom)
    TextView mClaimTicketHisBottom;
    @BindView(R.id.txt_ticket_claim_corners)
    TextView mClaimTicketHisCorners;
    @BindView(R.id.txt_claim_name_corners)
    TextView mClaimHisCorners;
    @BindView(R.id.txt_claim_name_full)
    TextView mClaimHisFull;
    @BindView(R.id.txt_ticket_claim_full)
    TextView mClaimTicketHisFull;
    /**
     * Per-prize claim captions, hidden once that prize has been won.
     */
    @BindView(R.id.early_txt_claim)
    TextView mERClaim;
    @BindView(R.id.middle_txt_claim)
    TextView mMDClaim;
    @BindView(R.id.top_txt_claim)
    TextView mTPClaim;
    @BindView(R.id.bottom_txt_claim)
    TextView mBTClaim;
    @BindView(R.id.corners_txt_claim)
    TextView mCRClaim;
    @BindView(R.id.full_txt_claim)
    TextView mFLClaim;
    @BindView(R.id.img_help)
    ImageView mQuestionView;
    /**
     * Ticket containers for slots one to four; the layouts for slots two to four, together with
     * the "not" layouts, are passed to StartGameSingleton.setTickets with the ticket count, and a
     * container is dimmed with setAlphaView when its ticket is marked bogey.
     */
    @BindView(R.id.lay_one)
    LinearLayout mOneLay;
    @BindView(R.id.lay_two)
    LinearLayout mTwoLay;
    @BindView(R.id.lay_three)
    LinearLayout mThreeLay;
    @BindView(R.id.lay_four)
    LinearLayout mFourLay;
    @BindView(R.id.lay_not_two)
    RelativeLayout mTwoNotLay;
    @BindView(R.id.lay_not_three)
    RelativeLayout mThreeNotLay;
    @BindView(R.id.lay_not_four)
    RelativeLayout mFourNotLay;
    /**
     * Tappable ticket areas; a tap selects that slot's ticket id for the next claim.
     */
    @BindView(R.id.rel_ticket_one)
    RelativeLayout mRelLayOne;
    @BindView(R.id.rel_ticket_two)
    RelativeLayout mRelLayTwo;
    @BindView(R.id.rel_ticket_three)
    RelativeLayout mRelLayThree;
    @BindView(R.id.rel_ticket_four)
    RelativeLayout mRelLayFour;
    /**
     * Wraps all tickets; setView dims it and makes it unclickable when the game closes.
     */
    @BindView(R.id.tickets_lay)
    RelativeLayout mTicketsLayout;
    /**
     * Replaced with a new socket on every init, and stripped of all listeners and disconnected in
     * onPause.
     */
    private Socket mSocket;
    /**
     * The host activity, cast in init, so a host that does not implement OnDataPass makes init
     * throw ClassCastException.
     */
    OnDataPass dataPasser;
    private TambolaSharedPreferences mTamSharedPreferences;
    /**
     * Two-letter prize code chosen by the last prize button tap; sendClaims turns it into the
     * server's prize name.
     */
    private String mClaimTxt;
    private String mUserGameTicket;
    private String mFlagName;
    private String mFlagHisName;
    private String mUserName;
    private String mUserNamePost;
    private boolean mFlagSend = true;
    private OnServiceCallListener mOnServiceCallListener;
    /**
     * Written by responseCallBack on an OkHttp thread and read on the handler's thread after the
     * posted Message arrives.
     */
    private GameStartResponse mGameStartResponse;
    /**
     * Request type carried in Message.arg1, so the handler can tell the game fetch apart from the
     * other requests that share it.
     */
    private final int FETCH_DATA = 1;
    private String mUserNameTop;
    /**
     * Names and won flags for each prize, copied from the fetched winning history and read by
     * setData.
     */
    private String mUserNameMiddle;
    private boolean mMiddleLine;
    private String mUserNameBottom;
    private boolean mBottomLine;
    private String mUserNameCorners;
    private boolean mCorners;
    private String mUserNameFull;
    private boolean mFullHouse;
    private boolean mEarlyFlag;
    private boolean mTopLine;
    private String mClaimTicketEarly;
    private String mClaimTicketTop;
    private String mClaimTicketMiddle;
    private String mClaimTicketBottom;
    private String mClaimTicketCorner;
    private String mClaimTicketFull;
    private String mUserNameEarly;
    private String mTicket;
    private String mGameNumber;
    /**
     * Latest parsed replies of the number and claim requests, stored before the Message is posted
     * so that the handlers can read them.
     */
    private NumberResponse mNumberResponse;
    private NumberClaimResponse mNumberClaimResponse;
    /**
     * Ticket chosen by the last ticket tap; showPopUp reads it when Yes is pressed, so it stays
     * null until a ticket has been tapped.
     */
    private String mTicketId;
    /**
     * Server ticket ids for slots one to four, used to choose mTicketId and to match the ticket
     * named in a bogey reply.
     */
    private String mTicketIdOne;
    private String mTicketIdTwo;
    private String mTicketIdThree;
    private String mTicketIdFour;
    /**
     * Set to "true" by setView when the game closes; once set, img_cancel leaves for
     * StartGameActivity instead of only hiding the panel.
     */
    private String leaveFlag;
    /**
     * Bogey state of each slot, passed by value into the row adapters, so a change only reaches a
     * ticket after mapRowNumbers builds new adapters.
     */
    private boolean mBogeyFlagOne;
    private boolean mBogeyFlagTwo;
    private boolean mBogeyFlagThree;
    private boolean mBogeyFlagFour;
    private boolean mBogeyFlag;

    /**
     * Inflates the layout and starts the game fetch straight away; the fetched data is applied
     * later through handler, not in this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_dashboard);
        attemptStartGame();
        return rootView;
    }

    /**
     * Reads the session id, opens the socket and registers all six listeners before connect() so
     * that no early event is missed. The event names must match those the server emits.
     */
    private void init() {
        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
        String socketId = mTamSharedPreferences.getString("KEY_SESSION_ID");
        WebSocketConfig webSocketConfig = new WebSocketConfig();
        webSocketConfig.connectSocket(socketId);
        mSocket = webSocketConfig.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on("game_number_drawn", onDrawNumber);
        mSocket.on("game_claimed", onTicketClaimed);
        mSocket.on("game_close", onGameClose);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnect);
        mSocket.connect();
        dataPasser = (OnDataPass) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket is set up on every resume, not only on first creation; onPause closes it.
        init();
    }

    /**
     * off() with no arguments removes every listener before disconnecting, so onDisconnect does
     * not show its toast for this pause and no event reaches the paused screen; the next init
     * registers them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Marks the game as left and dims the tickets to half opacity. An AlphaAnimation from 0.5 to
     * 0.5 with fillAfter keeps the view at 0.5 after the animation ends, rather than snapping back
     * to full opacity.
     */
    private void setView() {
        leaveFlag = "true";
        mTicketsLayout.setClickable(false);
        float alpha = 0.5f;
        AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
        alphaUp.setFillAfter(true);
        mTicketsLayout.startAnimation(alphaUp);
    }

    /**
     * Adds a draw received over the socket, refreshes the toolbar from the live list, plays the
     * draw sound and puts a new adapter on the board so the new number shows as drawn.
     */
    private void mapEventDrawNum(String draw) {
        masterListDrawNumbers.add(draw);
        StartGameSingleton.setToolbarNumbers(masterListDrawNumbers, first, second, third, fourth,
                fifth, six, seven, ten);
        Utils.displaySound(mContext);
        mapDrawNumbers();
    }

    /**
     * Fetches the player's game state. It does nothing when the stored access token is null, and
     * shows a toast when there is no network. Called from onCreateView and again after a bogey
     * claim to reload the tickets.
     */
    private void attemptStartGame() {
        if (Utility.isNetworkAvailable(mContext)) {
            try {
                mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                String bearer = mTamSharedPreferences.getString("KEY_ACCESS_TOKEN");
                if (bearer != null) {
                    Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                    StartGameAPIService.getInstance().gameRequest(bearer, responseCallBack(FETCH_DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    /**
     * The board shows the numbers 1 to 90. It marks both the numbers already drawn before joining
     * (masterListPreviousDraws) and those drawn live over the socket (masterListDrawNumbers).
     */
    private void mapDrawNumbers() {
        // A new adapter is built on each call instead of notifying the old one; it reads the three
        // shared lists passed in.
        GridDrawNumberAdapter adapterNumber =
                new GridDrawNumberAdapter(mContext, initialNumber, masterListPreviousDraws,
                        masterListDrawNumbers);
        gridDraw.setAdapter(adapterNumber);
    }

    /**
     * All four adapters share the draw, previous-draw and marked lists, and each gets its slot's
     * rows, ticket id and bogey flag. For example, after a bogey reply on ticket two,
     * mBogeyFlagTwo becomes true, and only the adapter rebuilt here receives it.
     */
    private void mapRowNumbers() {
        /* Bind each ticket's rows to its grid */

        GridRowNumberAdapter adapter =
                new GridRowNumberAdapter(mContext, masterList, masterListR2, masterListR3,
                        masterListDrawNumbers, masterListPreviousDraws, masterListMarked, ticketOne,
                        mBogeyFlagOne, this);
        GridRowNumTwoAdapter adapter2 =
                new GridRowNumTwoAdapter(mContext, masterListTwo, masterListTwoR2, masterListTwoR3,
                        masterListDrawNumbers, masterListPreviousDraws, masterListMarked, ticketTwo,
                        mBogeyFlagTwo, this);

        GridRowNumThreeAdapter adapter3 =
                new GridRowNumThreeAdapter(mContext, masterListThree, masterListThreeR2,
                        masterListThreeR3, masterListDrawNumbers, masterListPreviousDraws,
                        masterListMarked, ticketThree, mBogeyFlagThree, this);

        GridRowNumFourAdapter adapter4 =
                new GridRowNumFourAdapter(mContext, masterListFour, masterListFourR2, masterListFourR3,
                        masterListDrawNumbers, masterListPreviousDraws, masterListMarked,
                        ticketFour, mBogeyFlagFour, this);

        gridRowNum.setAdapter(adapter);
        gridRowNum2.setAdapter(adapter2);
        gridRowNum3.setAdapter(adapter3);
        gridRowNum4.setAdapter(adapter4);
    }

    /**
     * Turns the fetched game into screen state. It clears every list first so that a second fetch,
     * such as the one after a bogey claim, replaces the data instead of appending to it. It then
     * fills the tickets in three passes (row 1 with ids and bogey state, row 2, then row 3 with
     * the labels), then the draws, the board numbers and the prize history, and finally redraws.
     */
    private void setGetApiInformation() {
        if (mGameStartResponse != null) {
            final GameStartResponse.ResponseString responseString =
                    mGameStartResponse.getResponseString();
            final GameStartResponse.WinningHistory winningHistory =
                    mGameStartResponse.getResponseString().getWinningHistory();
            // Clearing here keeps initialNumber at exactly 90 entries and each ticket row at its
            // server size, however many times the fetch runs.
            for (List<?> list : Arrays.asList(masterList, masterListR2, masterListR3, masterListTwo,
                    masterListTwoR2, masterListTwoR3, masterListThree, masterListThreeR2, masterListThreeR3,
                    masterListFour, masterListFourR2, masterListFourR3, masterListMarked,
                    masterListPreviousDraws, initialNumber)) {
                list.clear();
            }
            // The ticket count decides which of the slot-two-to-four containers
            // StartGameSingleton.setTickets shows.
            int size = mGameStartResponse.getResponseString().getTickets().size();
            StartGameSingleton.setTickets(size, mTwoLay, mThreeLay, mFourLay, mTwoNotLay,
                    mThreeNotLay, mFourNotLay);

            {
                // First pass: for each slot that exists (slot N needs more than N−1 tickets), take
                // row 1, the ticket id and the bogey flag. With two tickets, slots three and four
                // are skipped, so their lists stay empty and their ids keep any earlier value.
                int ticketSize = mGameStartResponse.getResponseString().getTickets().size();
                if (ticketSize > 0) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(0);
                    ticketOne = ticket.getTicketId();
                    boolean bogey = ticket.getBogieFlag();
                    mTicketIdOne = ticket.getTicketId();
                    masterList.addAll(ticket.getR1());
                    // A ticket already marked bogey by the server is dimmed as soon as it is
                    // loaded; a false flag leaves the slot's earlier bogey state as it is.
                    if (bogey) {
                        mBogeyFlagOne = true;
                        StartGameSingleton.setAlphaView(mOneLay, mRelLayOne);
                    }
                }
                if (ticketSize > 1) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(1);
                    ticketTwo = ticket.getTicketId();
                    boolean bogey = ticket.getBogieFlag();
                    mTicketIdTwo = ticket.getTicketId();
                    masterListTwo.addAll(ticket.getR1());
                    if (bogey) {
                        mBogeyFlagTwo = true;
                        StartGameSingleton.setAlphaView(mTwoLay, mRelLayTwo);
                    }
                }
                if (ticketSize > 2) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(2);
                    ticketThree = ticket.getTicketId();
                    boolean bogey = ticket.getBogieFlag();
                    mTicketIdThree = ticket.getTicketId();
                    masterListThree.addAll(ticket.getR1());
                    if (bogey) {
                        mBogeyFlagThree = true;
                        StartGameSingleton.setAlphaView(mThreeLay, mRelLayThree);

                    }
                }

                if (ticketSize > 3) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(3);

                    ticketFour = ticket.getTicketId();
                    boolean bogey = ticket.getBogieFlag();
                    mTicketIdFour = ticket.getTicketId();
                    masterListFour.addAll(ticket.getR1());
                    if (bogey) {
                        mBogeyFlagFour = true;
                        StartGameSingleton.setAlphaView(mFourLay, mRelLayFour);
                    }
                }
            }

            {
                // Second pass: row 2 of each ticket that exists, with the same index guards as the
                // first pass.
                int ticketSize = mGameStartResponse.getResponseString().getTickets().size();
                if (ticketSize > 0) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(0);
                    masterListR2.addAll(ticket.getR2());
                }
                if (ticketSize > 1) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(1);
                    masterListTwoR2.addAll(ticket.getR2());
                }
                if (ticketSize > 2) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(2);
                    masterListThreeR2.addAll(ticket.getR2());
                }
                if (ticketSize > 3) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(3);
                    masterListFourR2.addAll(ticket.getR2());
                }
            }

            {
                // Third pass: row 3 and the ticket number label of each ticket that exists.
                int ticketSize = mGameStartResponse.getResponseString().getTickets().size();
                if (ticketSize > 0) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(0);
                    mTicketNoOne.setText(ticket.getTicketNumber());
                    masterListR3.addAll(ticket.getR3());
                }
                if (ticketSize > 1) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(1);
                    mTicketNoTwo.setText(ticket.getTicketNumber());
                    masterListTwoR3.addAll(ticket.getR3());
                }
                if (ticketSize > 2) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(2);
                    mTicketNoThree.setText(ticket.getTicketNumber());
                    masterListThreeR3.addAll(ticket.getR3());
                }
                if (ticketSize > 3) {
                    final GameStartResponse.TicketNumbers ticket =
                            mGameStartResponse.getResponseString().getTickets().get(3);
                    mTicketNoFour.setText(ticket.getTicketNumber());
                    masterListFourR3.addAll(ticket.getR3());

                }
            }

            for (GameStartResponse.TicketNumbers response : mGameStartResponse.getResponseString()
                    .getTickets()) {
                List<String> marked = response.getMarkedNumbers();
                int markedNumSize = masterListMarked.size();
                for (int i = 0; i <= markedNumSize; i++) {
                    masterListMarked.addAll(marked);
                }
            }

            // Draws made before joining. drawNumber ends as the last one in the list, and the
            // toolbar is refreshed after every add, so its final state reflects the whole list.
            for (String drawNum : responseString.getDrawNumbers()) {
                drawNumber = drawNum;
                masterListPreviousDraws.add(drawNum);
                StartGameSingleton.setToolbarNumbers(masterListPreviousDraws, first, second, third,
                        fourth, fifth, six, seven, ten);
            }

            // Board cells 1 to 90, added as Integers; i runs from 0 to 89, so the first entry is 1
            // and the last is 90.
            for (int i = 0; i < 90; i++) {
                initialNumber.add(i + 1);
            }

            // A winner's ticket and name are read only for prizes whose flag is set; for unwon
            // prizes the fields keep their old values, but setData reads them only when the flag
            // is true.
            if (winningHistory.getEarlyFive().getFlag()) {
                mClaimTicketEarly =
                        winningHistory.getEarlyFive().getGameTicket().getTicketNumber();
                mUserNameEarly = winningHistory.getEarlyFive().getUser().getName();
            }
            if (winningHistory.getTopLine().getFlag()) {
                mClaimTicketTop =
                        winningHistory.getTopLine().getGameTicket().getTicketNumber();
                mUserNameTop = winningHistory.getTopLine().getUser().getName();
            }

            if (winningHistory.getMiddleLine().getFlag()) {
                mClaimTicketMiddle =
                        winningHistory.getMiddleLine().getGameTicket().getTicketNumber();
                mUserNameMiddle = winningHistory.getMiddleLine().getUser().getName();
            }
            if (winningHistory.getBottomLine().getFlag()) {
                mClaimTicketBottom =
                        winningHistory.getBottomLine().getGameTicket().getTicketNumber();
                mUserNameBottom = winningHistory.getBottomLine().getUser().getName();
            }
            if (winningHistory.getFourCorners().getFlag()) {
                mClaimTicketCorner =
                        winningHistory.getFourCorners().getGameTicket().getTicketNumber();
                mUserNameCorners = winningHistory.getFourCorners().getUser().getName();
            }
            if (winningHistory.getFullHouse().getFlag()) {
                mClaimTicketFull =
                        winningHistory.getFullHouse().getGameTicket().getTicketNumber();
                mUserNameFull = winningHistory.getFullHouse().getUser().getName();
            }

            // The flags are copied after the names so that setData sees a consistent pair for each
            // prize.
            mGameNumber = responseString.getGameNumber();
            mEarlyFlag = winningHistory.getEarlyFive().getFlag();
            mTopLine = winningHistory.getTopLine().getFlag();
            mMiddleLine = winningHistory.getMiddleLine().getFlag();
            mBottomLine = winningHistory.getBottomLine().getFlag();
            mCorners = winningHistory.getFourCorners().getFlag();
            mFullHouse = winningHistory.getFullHouse().getFlag();
            // The board and tickets are redrawn before setData fills the labels; all three run on
            // the handler's thread.
            mapDrawNumbers();
            mapRowNumbers();
            setData();
        }
    }

    /**
     * Shows the player and game number and marks every prize already won: it swaps in the
     * btn_claims background, disables the button, shows the winner name and ticket, and hides the
     * caption. A prize whose flag is false is left as it is, so nothing here undoes a prize
     * already shown as won.
     */
    @SuppressLint("ResourceAsColor") private void setData() {

        String userName = mTamSharedPreferences.getString("KEY_PLAYER_NAME");
        if (userName != null) {
            mTextName.setText(userName);
        }
        mTicketNo.setText(mTicket);
        mGameNo.setText(mGameNumber);

        if (mEarlyFlag) {
            mEarlyLayoutClaim.setVisibility(View.VISIBLE);
            mEarlyLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mEarlyLayout.setClickable(false);
            mClaimHisEarly.setText(mUserNameEarly);
            mClaimTicketHisEarly.setText(mClaimTicketEarly);
            mImageEarly.setVisibility(View.VISIBLE);
            mERClaim.setVisibility(View.GONE);
        }
        if (mTopLine) {
            mTopLayoutClaim.setVisibility(View.VISIBLE);
            mTopLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mTopLayout.setClickable(false);
            mImageTop.setVisibility(View.VISIBLE);
            mTextTicketClaim.setText(mClaimTicketTop);
            mTextClaimName.setText(mUserNameTop);
            mTPClaim.setVisibility(View.GONE);
        }
        if (mMiddleLine) {
            mMiddleLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mMiddleLayout.setClickable(false);
            mImageMiddle.setVisibility(View.VISIBLE);
            mMiddleLayoutClaim.setVisibility(View.VISIBLE);
            mClaimHisMiddle.setText(mUserNameMiddle);
            mClaimTicketHisMiddle.setText(mClaimTicketMiddle);
            mMDClaim.setVisibility(View.GONE);
        }
        if (mBottomLine) {
            mBottomLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mBottomLayout.setClickable(false);
            mImageBottom.setVisibility(View.VISIBLE);
            mBottomLayoutClaim.setVisibility(View.VISIBLE);
            mClaimHisBottom.setText(mUserNameBottom);
            mClaimTicketHisBottom.setText(mClaimTicketBottom);
            mBTClaim.setVisibility(View.GONE);
        }
        if (mCorners) {
            mCornerLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mCornerLayout.setClickable(false);
            mImageCorners.setVisibility(View.VISIBLE);
            mCornersLayoutClaim.setVisibility(View.VISIBLE);
            mClaimHisCorners.setText(mUserNameCorners);
            mClaimTicketHisCorners.setText(mClaimTicketCorner);
            mCRClaim.setVisibility(View.GONE);
        }
        if (mFullHouse) {
            mFullHouseLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
            mFullHouseLayout.setClickable(false);
            mImageFull.setVisibility(View.VISIBLE);
            mFullLayoutClaim.setVisibility(View.VISIBLE);
            mClaimHisFull.setText(mUserNameFull);
            mClaimTicketHisFull.setText(mClaimTicketFull);
            mFLClaim.setVisibility(View.GONE);
        }
    }

    /**
     * Marks one prize as won from a server prize name, with the same display steps as setData. A
     * name outside the six cases changes nothing, and a null name would throw in the switch, so
     * both callers check for null first.
     */
    private void setDataHistory(String flagName, String userName, String userTicket) {
        switch (flagName) {
            case "earlyFive":
                mEarlyLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mEarlyLayoutClaim.setVisibility(View.VISIBLE);
                mImageEarly.setVisibility(View.VISIBLE);
                mEarlyLayout.setClickable(false);
                mClaimHisEarly.setText(userName);
                mClaimTicketHisEarly.setText(userTicket);
                mERClaim.setVisibility(View.GONE);
                break;

            case "topLine":
                mTopLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mTopLayoutClaim.setVisibility(View.VISIBLE);
                mImageTop.setVisibility(View.VISIBLE);
                mTopLayout.setClickable(false);
                mTextClaimName.setText(userName);
                mTextTicketClaim.setText(userTicket);
                mTPClaim.setVisibility(View.GONE);
                break;

            case "middleLine":
                mMiddleLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mMiddleLayoutClaim.setVisibility(View.VISIBLE);
                mImageMiddle.setVisibility(View.VISIBLE);
                mMiddleLayout.setClickable(false);
                mClaimHisMiddle.setText(userName);
                mClaimTicketHisMiddle.setText(userTicket);
                mMDClaim.setVisibility(View.GONE);
                break;

            case "bottomLine":
                mBottomLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mBottomLayoutClaim.setVisibility(View.VISIBLE);
                mImageBottom.setVisibility(View.VISIBLE);
                mBottomLayout.setClickable(false);
                mClaimHisBottom.setText(userName);
                mClaimTicketHisBottom.setText(userTicket);
                mBTClaim.setVisibility(View.GONE);
                break;

            case "fourCorners":
                mCornerLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mCornersLayoutClaim.setVisibility(View.VISIBLE);
                mImageCorners.setVisibility(View.VISIBLE);
                mCornerLayout.setClickable(false);
                mClaimHisCorners.setText(userName);
                mClaimTicketHisCorners.setText(userTicket);
                mCRClaim.setVisibility(View.GONE);
                break;

            case "fullHouse":
                mFullHouseLayout.setBackground(getResources().getDrawable(R.drawable.btn_claims));
                mFullLayoutClaim.setVisibility(View.VISIBLE);
                mImageFull.setVisibility(View.VISIBLE);
                mFullHouseLayout.setClickable(false);
                mClaimHisFull.setText(userName);
                mClaimTicketHisFull.setText(userTicket);
                mFLClaim.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Click dispatcher for the prize buttons, ticket areas and toolbar icons. Prize buttons only
     * store a code and ask for confirmation; nothing is sent until Yes is pressed.
     */
    @OnClick({
            R.id.full_layout, R.id.top_layout, R.id.img_cancel, R.id.img_help, R.id.bottom_layout,
            R.id.early_layout, R.id.middle_layout, R.id.img_slide, R.id.rel_ticket_one,
            R.id.rel_ticket_two, R.id.rel_ticket_three, R.id.rel_ticket_four, R.id.corner_layout
    }) public void onClick(View v) {
        switch (v.getId()) {

            // Codes map to the server's prize names in sendClaims: TL topLine, ML middleLine, BL
            // bottomLine, CL fourCorners, EA earlyFive, FH fullHouse.
            case R.id.top_layout:
                mClaimTxt = "TL";
                showPopUp(mClaimTxt);
                break;
            case R.id.middle_layout:
                mClaimTxt = "ML";
                showPopUp(mClaimTxt);
                break;
            case R.id.bottom_layout:
                mClaimTxt = "BL";
                showPopUp(mClaimTxt);
                break;
            case R.id.corner_layout:
                mClaimTxt = "CL";
                showPopUp(mClaimTxt);
                break;
            case R.id.early_layout:
                mClaimTxt = "EA";
                showPopUp(mClaimTxt);
                break;
            case R.id.full_layout:
                mClaimTxt = "FH";
                showPopUp(mClaimTxt);
                break;
            // Before the game closes this only hides the claim panel; after setView has set
            // leaveFlag, it also opens StartGameActivity and finishes the host.
            case R.id.img_cancel:
                mClaimView.setVisibility(View.GONE);
                if (leaveFlag != null && !leaveFlag.isEmpty()) {
                    startActivity(new Intent(mContext, StartGameActivity.class));
                    getActivity().finish();
                }
                break;
            // Opens LandingActivity with the extra "help" and finishes the host, so this screen is
            // not kept on the back stack.
            case R.id.img_help:
                startActivity(new Intent(mContext, LandingActivity.class).putExtra("help", "help"));
                getActivity().finish();
                break;
            // Alternates on each tap: first tap (isRight false) slides the board in, second tap
            // hides it, third slides it in again.
            case R.id.img_slide:
                if (isRight) {
                    gridDraw.setVisibility(View.GONE);
                } else {
                    Utils.slideLeft(mWholeView, mClaimView, gridDraw);
                }
                isRight = !isRight;

                break;
            // A ticket tap opens the claim panel and records which ticket the next claim is for.
            // It needs the slot's id from setGetApiInformation, because new String on a null id
            // throws NullPointerException.
            case R.id.rel_ticket_one:
                Utils.slideUp(mClaimView, gridDraw);
                mTicketId = new String(mTicketIdOne);
                break;
            case R.id.rel_ticket_two:
                Utils.slideUp(mClaimView, gridDraw);
                mTicketId = new String(mTicketIdTwo);
                break;
            case R.id.rel_ticket_three:
                Utils.slideUp(mClaimView, gridDraw);
                mTicketId = new String(mTicketIdThree);
                break;
            case R.id.rel_ticket_four:
                Utils.slideUp(mClaimView, gridDraw);
                mTicketId = new String(mTicketIdFour);
                break;
        }
    }

    /**
     * Posts one marked number for a ticket, with the access token, and shows a progress dialog
     * that handler closes. When num is 0 the request goes out without a number or ticket id. The
     * reply comes back through numberResponse.
     */
    private void sendNumbers(int num, String ticket) {
        if (Utility.isNetworkAvailable(mContext)) {
            try {

                Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                String bearer = mTamSharedPreferences.getString("KEY_ACCESS_TOKEN");

                GameRequest gameRequest = new GameRequest();
                if (num != 0) {
                    gameRequest.setMarkedNumbers(num);
                    gameRequest.setTicketId(ticket);
                }
                PostGameAPIService.getInstance()
                        .numberRequest(gameRequest, numberResponse(), bearer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    /**
     * Posts a claim for the chosen ticket. The two-letter code is matched ignoring case, for
     * example "tl" or "TL" both become "topLine". A code outside the six leaves the prize name
     * unset. The reply comes back through numberClaimResponse to handlerClaim.
     */
    private void sendClaims(boolean mClaimFlag, String mClaimTxt, String mTicketId) {
        if (Utility.isNetworkAvailable(mContext)) {
            try {
                Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                String bearer = mTamSharedPreferences.getString("KEY_ACCESS_TOKEN");
                GameClaimRequest gameClaimRequest = new GameClaimRequest();
                if (mClaimTxt.equalsIgnoreCase("EA")) {
                    gameClaimRequest.setDivident("earlyFive");
                } else if (mClaimTxt.equalsIgnoreCase("FH")) {
                    gameClaimRequest.setDivident("fullHouse");
                } else if (mClaimTxt.equalsIgnoreCase("BL")) {
                    gameClaimRequest.setDivident("bottomLine");
                } else if (mClaimTxt.equalsIgnoreCase("ML")) {
                    gameClaimRequest.setDivident("middleLine");
                } else if (mClaimTxt.equalsIgnoreCase("CL")) {
                    gameClaimRequest.setDivident("fourCorners");
                } else if (mClaimTxt.equalsIgnoreCase("TL")) {
                    gameClaimRequest.setDivident("topLine");
                }
                gameClaimRequest.setTicketId(mTicketId);

                    PostClaimsAPIService.getInstance()
                            .numberClaimRequest(gameClaimRequest, numberClaimResponse(), bearer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.showToast(mContext, R.string.str_no_network);
        }
    }

    /**
     * Bridges an OkHttp thread to handlerClaim. A network failure posts a Message with what 0, and
     * a reply that cannot be parsed posts 401; neither matches a success or 400 case, so both show
     * the connection-lost toast.
     */
    private okhttp3.Callback numberClaimResponse() {
        return new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (handlerClaim != null) {
                    Message msg = new Message();
                    handlerClaim.sendMessage(msg);
                }
            }

            @Override public void onResponse(Call call, Response resp) throws IOException {
                // The body can be read only once. Reading it here, outside the try, means an
                // IOException while reading escapes to OkHttp and no Message is posted, so the
                // progress dialog is not closed by this path.
                String respStr = resp.body().string();
                Log.e("Tambola", "Success");
                try {
                    Log.e("Tambola", "Response  " + respStr);
                    // The field is set before the Message is sent, so handlerClaim reads this
                    // reply and not an older one.
                    mNumberClaimResponse =
                            GsonUtils.parseJSON(respStr, NumberClaimResponse.class);
                    if (handlerClaim != null) {
                        Message msg = new Message();
                        msg.what = resp.code();
                        Log.e("Tambola", "msg.what" + msg.what);
                        handlerClaim.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handlerClaim != null) {
                        Message msg = new Message();
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handlerClaim.sendMessage(msg);
                        Log.e("Tambola", "Exception msg.what" + msg.what);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Same bridge for marked numbers, sending to handler. The Message leaves arg1 at 0, so a 200
     * here matches HTTP_OK in handler but not FETCH_DATA and only closes the progress dialog.
     */
    private okhttp3.Callback numberResponse() {
        return new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override public void onResponse(Call call, Response resp) throws IOException {
                String respStr = resp.body().string();
                Log.e("Tambola", "Success");
                try {
                    Log.e("Tambola", "Response  " + respStr);
                    mNumberResponse = GsonUtils.parseJSON(respStr, NumberResponse.class);
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = resp.code();
                        Log.e("Tambola", "msg.what" + msg.what);
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                        Log.e("Tambola", "Exception msg.what" + msg.what);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Called by the row adapters when a number is confirmed. number must be a decimal integer,
     * or parseInt throws NumberFormatException.
     */
    @Override public void onClickAtOKButton(String number, String ticket) {
        // The adapters confirm a number with a ticket id, and this posts it at once; the reply is
        // handled in handler.
        sendNumbers(Integer.parseInt(number), ticket);
    }

    /**
     * Implemented by the host activity. onGameClose sends it "Exit" when the game ends.
     */
    public interface OnDataPass {
        void onDataPass(String data);
    }

    /**
     * Asks for confirmation before claiming. On Yes it reads mTicketId at click time, not when the
     * dialog was built, so the ticket chosen last is the one claimed. On No it closes the dialog
     * and hides the claim panel.
     */
    private void showPopUp(final String claimTxt) {
        DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                sendClaims(mFlagSend, claimTxt, mTicketId);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                mClaimView.setVisibility(View.GONE);
                                break;
                        }
                    }
                };

        new AlertDialog.Builder(mContext).setMessage(R.string.str_are_you_sure)
                .setPositiveButton(R.string.str_yes, dialogClickListener)
                .setNegativeButton(R.string.str_no, dialogClickListener).show();
    }

    /**
     * Bridges the game fetch from an OkHttp thread to handler, carrying the request type in arg1.
     * It parses the body only for FETCH_DATA. A network failure posts what 0 and any exception
     * posts 401, and both reach handler's default connection-lost toast.
     */
    private okhttp3.Callback responseCallBack(final int type) {
        return new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override public void onResponse(Call call, Response resp) throws IOException {
                try {
                    String respStr = resp.body().string();
                    Log.e("Tambola", "Response  Code " + resp.code());
                    Log.e("Tambola", "Response  " + respStr);
                    // The response is parsed into the field before the Message is posted, so
                    // handler finds it ready when the 200 arrives.
                    if (type == FETCH_DATA) {
                        mGameStartResponse = GsonUtils.parseJSON(respStr, GameStartResponse.class);
                    }
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = resp.code();
                        msg.arg1 = type;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Handles replies to the game fetch and to marked numbers on the thread that created the
     * fragment, closing the progress dialog first in every case. A 201 is accepted silently, and
     * any code not listed, including the 0 and 401 that the callbacks post on errors, shows the
     * connection-lost toast.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            Utility.cancelProgressDialog();
            switch (msg.what) {
                // A 200 to the game fetch (arg1 FETCH_DATA) fills the screen when a start response
                // has been parsed. KEY_JOIN_GAME records that the player has joined, and
                // onGameClose deletes it.
                case HttpURLConnection.HTTP_OK:
                    if (mGameStartResponse != null && msg.arg1 == FETCH_DATA) {
                        setGetApiInformation();
                        mTamSharedPreferences.addOrUpdateString("KEY_JOIN_GAME", "true");
                    }
                    break;
                case HttpURLConnection.HTTP_CREATED:
                    break;
                // A rejected number shows the short "no number" toast, except when the server says
                // the number was already inserted, which is ignored. The toast is cancelled after
                // 100 ms.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (mNumberResponse != null) {
                        String message = mNumberResponse.getMessage();
                        if (!message.equalsIgnoreCase(
                                getString(R.string.str_already_inserted))) {
                            Toast toast =
                                    Toast.makeText(mContext, R.string.str_no_number, Toast.LENGTH_SHORT);
                            toast.show();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override public void run() {
                                    toast.cancel();
                                }
                            }, 100);
                        }
                    }
                    break;
                default:
                    Utility.showToast(mContext, R.string.toast_connection_lost);
                    break;
            }
        }
    };

    /**
     * Handles claim replies. 200, 201 and 202 show the confirmed winner for the prize named in the
     * reply, but only when flag name, user name and ticket are all present. 400 shows the server's
     * message and, on bogey, penalises the named ticket.
     */
    @SuppressLint("HandlerLeak") private Handler handlerClaim = new Handler() {
        @Override public void handleMessage(Message msg) {
            Utility.cancelProgressDialog();
            switch (msg.what) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                case HttpURLConnection.HTTP_ACCEPTED:
                    NumberClaimResponse.ResponseData responseData = mNumberClaimResponse.getResponseData();
                    if (responseData != null) {
                        mFlagHisName = responseData.getFlagName();
                        mUserNamePost = responseData.getUserName();
                        mUserGameTicket = responseData.getUserTicket();
                        if (mFlagHisName != null && mUserGameTicket != null
                                && mUserNamePost != null) {
                            setDataHistory(mFlagHisName, mUserNamePost, mUserGameTicket);

                        }
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (mNumberClaimResponse != null) {
                        Utility.showToast(mContext, mNumberClaimResponse.getMessage());
                        // On bogey the named ticket is matched against the four slot ids in order,
                        // ignoring case, and is dimmed and flagged. The row adapters are then
                        // rebuilt so they receive the flag, the game is fetched again, and the
                        // claim panel closes. If the ticket matches no slot, the rebuild and fetch
                        // still run.
                        mBogeyFlag = mNumberClaimResponse.getBogeyFlag();
                        String ticket = mNumberClaimResponse.getTicketId();
                        if (mBogeyFlag) {
                            if (ticket.equalsIgnoreCase(mTicketIdOne)) {
                                mBogeyFlagOne = true;
                                StartGameSingleton.setAlphaView(mOneLay, mRelLayOne);
                            } else if (ticket.equalsIgnoreCase(mTicketIdTwo)) {
                                mBogeyFlagTwo = true;
                                StartGameSingleton.setAlphaView(mTwoLay, mRelLayTwo);
                            } else if (ticket.equalsIgnoreCase(mTicketIdThree)) {
                                mBogeyFlagThree = true;
                                StartGameSingleton.setAlphaView(mThreeLay, mRelLayThree);

                            } else if (ticket.equalsIgnoreCase(mTicketIdFour)) {
                                mBogeyFlagFour = true;
                                StartGameSingleton.setAlphaView(mFourLay, mRelLayFour);
                            }
                            mapRowNumbers();
                            attemptStartGame();
                            Utility.showToast(mContext, R.string.str_boggey);
                            mClaimView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    Utility.showToast(mContext, R.string.toast_connection_lost);
                    break;
            }
        }
    };

    /**
     * Socket callbacks arrive on the socket's own thread, so every listener here moves its work to
     * the UI thread and drops the event when the fragment has no activity.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Log.i("Connected", "");
                    }
                });
            }
        }
    };

    /**
     * Tells the player the socket came back; the listeners stay registered, so events resume
     * without calling init again.
     */
    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Log.d(getClass().getCanonicalName(), "Reconnect from server");
                        Utility.showToast(mContext, "Reconnected");
                    }
                });
            }
        }
    };


    /**
     * Shown for drops while resumed; a disconnect caused by onPause happens after off(), so it
     * does not reach this listener.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Log.d(getClass().getCanonicalName(), "Disconnected from server");
                        Utility.showToast(mContext, "Disconnected");
                    }
                });
            }
        }
    };
    /**
     * args[0] holds the event payload, converted to text and parsed as a WebSocketResponse. A null
     * parse result is ignored; otherwise the draw number goes to mapEventDrawNum.
     */
    private Emitter.Listener onDrawNumber = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        String str = args[0].toString();
                        WebSocketResponse mWebSocketResponse =
                                GsonUtils.parseJSON(str, WebSocketResponse.class);
                        if (mWebSocketResponse != null) {
                            draw = mWebSocketResponse.getDrawNumber();
                            mapEventDrawNum(draw);
                        }
                    }
                });
            }
        }
    };
    /**
     * Shows a claim made by any player. If the flag is "topLine" and the name is "player1", the
     * top line is marked won and the toast reads "TOPLINE is claimed by PLAYER1". A missing field
     * skips both steps, and a null parse result shows "Somebody already claimed".
     */
    private Emitter.Listener onTicketClaimed = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        String str = args[0].toString();
                        WebSocketResponse mWebSocketResponse =
                                GsonUtils.parseJSON(str, WebSocketResponse.class);
                        if (mWebSocketResponse != null) {
                            mUserName = mWebSocketResponse.getResponseString().getPlayerName();
                            mFlagName = mWebSocketResponse.getResponseString().getPlayerFlag();
                            mUserGameTicket =
                                    mWebSocketResponse.getResponseString().getPlayerGameTicket();
                            if (mUserName != null && mFlagName != null && mUserGameTicket != null) {
                                setDataHistory(mFlagName, mUserName, mUserGameTicket);
                                String flag = mFlagName.toUpperCase();
                                String username = mUserName.toUpperCase();
                                Utility.showToast(mContext, flag + " is claimed by " + username);
                            }
                        } else {
                            Utility.showToast(mContext, "Somebody already claimed");

                        }
                    }
                });
            }
        }
    };

    /**
     * Ends the game when the server reports it is no longer running. args[0] must be a JSONObject;
     * any other type throws ClassCastException in the cast. A missing runningFlag or gameId is
     * caught as a JSONException and only logged.
     */
    private Emitter.Listener onGameClose = new Emitter.Listener() {
        @Override public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        JSONObject data = (JSONObject) args[0];

                        try {
                            // Boolean.valueOf of a String is true only for "true" in any case, so
                            // "false", an empty string or any other text all count as not running
                            // and close the game.
                            Boolean flag = Boolean.valueOf(data.getString("runningFlag"));
                            String gameId = data.getString("gameId");

                            // The order here is: leave the socket room, show the claim panel (its
                            // cancel button leads back to the lobby), tell the host "Exit", dim the
                            // tickets, go back, then clear KEY_JOIN_GAME.
                            // The manuallyFlag "false" marks the leave as server-driven, not
                            // user-driven.
                            if (!flag) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("gameId", gameId);
                                    json.put("manuallyFlag", "false");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mSocket.emit("leave_room", json);
                                Utils.slideUp(mClaimView, gridDraw);
                                dataPasser.onDataPass("Exit");
                                setView();
                                callParentMethod();
                                mTamSharedPreferences.delete("KEY_JOIN_GAME");
                                Utility.showLongToast(mContext,
                                        "Game Over! Thank you for participating. See you at the next game!");
                            }
                            Log.d("Tambola", String.valueOf(flag));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("Tambola", data.toString());
                    }
                });
            }
        }
    };

    /**
     * Each ticket is held as three rows of up to nine cells, which is the Tambola 3×9 layout. The
     * capacity of 9 is only a sizing hint. masterListPreviousDraws holds the numbers drawn before
     * joining, masterListDrawNumbers holds those received over the socket, and masterListMarked
     * holds the numbers already marked on the tickets.
     */
    List<String> masterList = new ArrayList<>(9);
    List<String> masterListR2 = new ArrayList<>(9);
    List<String> masterListR3 = new ArrayList<>(9);
    List<String> masterListTwo = new ArrayList<>(9);
    List<String> masterListTwoR2 = new ArrayList<>(9);
    List<String> masterListTwoR3 = new ArrayList<>(9);
    List<String> masterListThree = new ArrayList<>(9);
    List<String> masterListThreeR2 = new ArrayList<>(9);
    List<String> masterListThreeR3 = new ArrayList<>(9);
    List<String> masterListFour = new ArrayList<>(9);
    List<String> masterListFourR2 = new ArrayList<>(9);
    List<String> masterListFourR3 = new ArrayList<>(9);
    List<String> masterListMarked = new ArrayList<>();
    List<String> masterListPreviousDraws = new ArrayList<>();
    List<String> masterListDrawNumbers = new ArrayList<>();
    /**
     * Board numbers 1 to 90, refilled on each fetch and passed to GridDrawNumberAdapter.
     */
    ArrayList<Integer> initialNumber = new ArrayList<>(90);
    /**
     * Last draw received over the socket, set just before mapEventDrawNum adds it to
     * masterListDrawNumbers.
     */
    private String draw;
    /**
     * Ticket ids given to each slot's adapter; these hold the same values as mTicketIdOne to
     * mTicketIdFour.
     */
    private String ticketFour;
    private String ticketTwo;
    private String ticketThree;
    private String ticketOne;
    /**
     * Last draw made before joining, left by the draw loop in setGetApiInformation.
     */
    private String drawNumber;

    /**
     * Triggers the host's back navigation to leave the game screen. It needs an attached activity;
     * its caller, onGameClose, only runs while getActivity is non-null.
     */
    public void callParentMethod() {

        getActivity().onBackPressed();
    }
}
