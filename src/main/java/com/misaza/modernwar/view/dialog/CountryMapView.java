/*
 * Shows one nation's conquest map as a dialog. The constructor places 20 ConquerImageView nodes on
 * the map layout at fixed dip offsets, setNationId picks the background, and refreshView binds the
 * cached city list and host icon from AppBase.conquerItemPacks. onShow first draws from that
 * cache, then asks ServerApi for conquer data through a ConquerItemPackLoader that is given this
 * view. The static initializer fills both position lists when the class loads, before any
 * constructor reads indices 0 to 19. onClose refreshes MainActivity's stats and clears its
 * references to this dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Building;
import com.misaza.modernwar.model.PurchaseInfo;
import com.misaza.modernwar.model.Size;
import com.misaza.modernwar.resource.IconResolver;
import com.misaza.modernwar.view.ConquerImageView;
import com.misaza.modernwar.view.PvpEntryView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class CountryMapView extends BaseDialogView
{
   /**
    * Node offsets in dip, with width used as the left margin and height as the top margin. In this
    * class they are read only when isCompact is true, and each coordinate is divided by 1.5 first.
    */
   public static ArrayList fullMapPositions;
   /**
    * In this class it is read only when isCompact is false, and its values are used unscaled as
    * dip margins. Entry i places node i.
    */
   public static ArrayList compactMapPositions;
   /**
    * Maps node index 0 to 19 to its ConquerImageView. It is filled once in the constructor and
    * looked up by refreshView.
    */
   public HashMap nodeViews = new HashMap();
   RelativeLayout hostLayout;
   ImageView hostNationImg;
   RelativeLayout mapLayout;
   /**
    * Key into AppBase.conquerItemPacks and the nation sent in the server request, so it should be
    * set before onShow runs.
    */
   public int nationId;
   /**
    * Fixed at construction, it picks both the position list and the background resolver.
    */
   boolean isCompact;
   /**
    * Created on the first tooltip and reused for every later building.
    */
   PvpEntryView infoView;

   public CountryMapView( int layoutId, Context context, boolean isCompact )
   {
      super( layoutId, context );
      // Must be stored before addNodeViews runs, because addNodeViews reads it to choose
      // positions.
      this.isCompact = isCompact;
      this.mapLayout = ( RelativeLayout ) this.findViewById( R.id.content_rlayout );
      this.hostLayout = ( RelativeLayout ) this.findViewById( R.id.country_host_rlayout );
      this.hostNationImg = ( ImageView ) this.findViewById( R.id.country_host_nation_img );
      // Runs after mapLayout is found, since every node is added to that layout.
      this.addNodeViews();
   }

   public final int getNationId()
   {
      return this.nationId;
   }

   /**
    * Only swaps the background and does not rebind nodes, so call refreshView or onShow afterwards
    * to show the new nation's cities.
    */
   public final void setNationId( int nationId )
   {
      this.nationId = nationId;
      if( this.isCompact )
      {
         this.mapLayout.setBackgroundResource( IconResolver.getCompactMapBackground( nationId ) );
      }
      else
      {
         this.mapLayout.setBackgroundResource( IconResolver.getMapBackground( nationId ) );
      }

   }

   private void addNodeViews()
   {
      // Fixed count of 20 nodes, the same limit refreshView uses.
      for( int i = 0; i < 20; ++i )
      {
         ConquerImageView nodeView = new ConquerImageView( this.getContext() );
         // Wrap content in both directions; only the margins place the node.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
         Size position;
         if( this.isCompact )
         {
            // positions are stored for the large map and scaled down here
            position = ( Size ) fullMapPositions.get( i );
            // Example: (66, 204) gives 44 and 136 dip before conversion. The cast truncates, so
            // 112 / 1.5 = 74.67 becomes 74.
            params.leftMargin = DensityUtil.dipToPx( this.getContext(), ( int ) ( ( double ) position.width / 1.5D ) );
            params.topMargin = DensityUtil.dipToPx( this.getContext(), ( int ) ( ( double ) position.height / 1.5D ) );
         }
         else
         {
            position = ( Size ) compactMapPositions.get( i );
            params.leftMargin = DensityUtil.dipToPx( this.getContext(), position.width );
            params.topMargin = DensityUtil.dipToPx( this.getContext(), position.height );
         }

         this.mapLayout.addView( nodeView, params );
         // Keyed by the autoboxed int, which is equal to the new Integer(i) used for lookup in
         // refreshView.
         this.nodeViews.put( i, nodeView );
      }

   }

   /**
    * Rebinds the single PvpEntryView to the given building each time before passing it to
    * AdSession.showView.
    */
   public final void showTooltip( Building building )
   {
      if( this.infoView == null )
      {
         this.infoView = new PvpEntryView( this.getContext() );
      }

      this.infoView.bindBuilding( building );
      AdSession.showView( this.infoView );
   }

   public final void refreshView()
   {
      // Reads only the cached pack for this nation. If there is no entry, the nodes are left
      // untouched.
      PurchaseInfo info = ( PurchaseInfo ) AppBase.conquerItemPacks.get( this.nationId );
      if( info != null )
      {
         if( info.cities != null && info.cities.size() > 0 )
         {
            // At most 20 cities are bound; extra ones are ignored, and nodes past the list keep
            // their earlier binding.
            for( int i = 0; i < info.cities.size() && i < 20; ++i )
            {
               ConquerImageView nodeView = ( ConquerImageView ) this.nodeViews.get( new Integer( i ) );
               if( nodeView != null )
               {
                  nodeView.bindCity( ( Building ) info.cities.get( i ) );
               }
            }
         }

         // A positive occupiedNation is the nation number for the host icon; zero or less shows
         // this nation.
         if( info.occupiedNation > 0 )
         {
            this.hostNationImg.setImageResource( IconResolver.getNationIcon( info.occupiedNation ) );
         }
         else
         {
            this.hostNationImg.setImageResource( IconResolver.getNationIcon( this.nationId ) );
         }

      }
      else
      {
         // With no cached pack, the host icon falls back to this nation's own icon.
         this.hostNationImg.setImageResource( IconResolver.getNationIcon( this.nationId ) );
      }
   }

   @Override
   public final void onShow()
   {
      // Draws from the cache before the server request is issued.
      this.refreshView();
      ServerApi.getInstance().getConquerPlayerData( new ConquerItemPackLoader( this, this.getContext() ), this.nationId );
   }

   @Override
   public final void onClose()
   {
      // Clears MainActivity's current view and conquer dialog references so they no longer point
      // at this closed dialog.
      MainActivity.instance.refreshStats();
      MainActivity.instance.currentView = null;
      MainActivity.instance.conquerNationDialog = null;
   }

   /**
    * Runs once at class load, so both lists exist before any constructor calls addNodeViews. Each
    * list holds 20 entries in node order.
    */
   static
   {
      ( fullMapPositions = new ArrayList() ).add( new Size( 66, 204 ) );
      fullMapPositions.add( new Size( 112, 353 ) );
      fullMapPositions.add( new Size( 157, 272 ) );
      fullMapPositions.add( new Size( 183, 182 ) );
      fullMapPositions.add( new Size( 112, 84 ) );
      fullMapPositions.add( new Size( 229, 52 ) );
      fullMapPositions.add( new Size( 289, 127 ) );
      fullMapPositions.add( new Size( 276, 237 ) );
      fullMapPositions.add( new Size( 302, 331 ) );
      fullMapPositions.add( new Size( 400, 305 ) );
      fullMapPositions.add( new Size( 374, 204 ) );
      fullMapPositions.add( new Size( 367, 83 ) );
      fullMapPositions.add( new Size( 460, 138 ) );
      fullMapPositions.add( new Size( 452, 226 ) );
      fullMapPositions.add( new Size( 465, 342 ) );
      fullMapPositions.add( new Size( 537, 250 ) );
      fullMapPositions.add( new Size( 524, 91 ) );
      fullMapPositions.add( new Size( 639, 105 ) );
      fullMapPositions.add( new Size( 639, 204 ) );
      fullMapPositions.add( new Size( 652, 283 ) );
      ( compactMapPositions = new ArrayList() ).add( new Size( 44, 129 ) );
      compactMapPositions.add( new Size( 62, 228 ) );
      compactMapPositions.add( new Size( 105, 173 ) );
      compactMapPositions.add( new Size( 123, 144 ) );
      compactMapPositions.add( new Size( 67, 56 ) );
      compactMapPositions.add( new Size( 145, 35 ) );
      compactMapPositions.add( new Size( 185, 85 ) );
      compactMapPositions.add( new Size( 175, 158 ) );
      compactMapPositions.add( new Size( 193, 220 ) );
      compactMapPositions.add( new Size( 246, 196 ) );
      compactMapPositions.add( new Size( 236, 128 ) );
      compactMapPositions.add( new Size( 236, 55 ) );
      compactMapPositions.add( new Size( 289, 165 ) );
      compactMapPositions.add( new Size( 301, 204 ) );
      compactMapPositions.add( new Size( 350, 152 ) );
      compactMapPositions.add( new Size( 350, 152 ) );
      compactMapPositions.add( new Size( 341, 50 ) );
      compactMapPositions.add( new Size( 391, 85 ) );
      compactMapPositions.add( new Size( 409, 143 ) );
      compactMapPositions.add( new Size( 391, 196 ) );
   }
}
