/*
 * Client-side model of a six-legged beetle with wing cases, foldable wing sheets, a horned head,
 * fanning antenna clubs and a gem on its back, built as a named part tree and posed procedurally
 * each frame. getTexturedModelData lays out the tree on a 64×64 texture, and the constructor
 * fetches the parts it animates by the same names, so the two must stay in step. Each method_2819
 * call resets every part to its rest transform. It then stacks additive rotation, pivot and scale
 * offsets from idle motion, gait, head tracking, short gestures, keyframe animations and weighted
 * poses, all driven by time and by blend amounts read from the entity. The public point methods
 * replay the same part chains on a matrix stack to find where a prong, a club, the gem or the back
 * currently is, and renderGem draws the gem alone.
 */
package dev.selredex.client.entity;

import dev.selredex.entity.SparkBeetleEntity;

import java.util.EnumSet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

import org.joml.Vector4f;

/**
 * Single-root model whose tree starts at the part named "root", which method_32008 returns. Motion
 * is written straight into the parts' transform fields and cleared by the reset at the start of
 * each frame, so the instance keeps no animation state of its own between frames.
 */
@Environment(EnvType.CLIENT)
public class SparkBeetleModel extends class_5597<SparkBeetleEntity> {

   /**
    * Leg name stems with index 0 front, 1 mid and 2 back. They build part names in both the layout
    * and the constructor, and every per-leg array below uses this same index order.
    */
   private static final String[] LEG_NAMES = {"front", "mid", "back"};
   /**
    * Z pivot of each femur on the body, front to back in LEG_NAMES order; the layout uses it for
    * both sides.
    */
   private static final float[] LEG_Z = {-4.5F, -1.0F, 2.5F};
   /**
    * Resting femur yaw per leg, negated for right legs, so the front and back pairs splay in
    * opposite directions while the middle pair stays near straight.
    */
   private static final float[] LEG_YAW = {0.6F, 0.05F, -0.5F};
   /**
    * Resting leg bend. The toe's rest roll is built as minus the sum of these two, −(−0.8 + 0.66)
    * = 0.14, so at rest a toe has zero net roll relative to the body.
    */
   private static final float FEMUR_ROLL = -0.8F;
   private static final float TIBIA_ROLL = 0.66F;
   /**
    * Extra gait phase for the left legs: front and back share 0 and the middle gets π. Right legs
    * run a further π behind, so left front, left back and right middle step together and the other
    * three step half a cycle later, giving a tripod gait.
    */
   private static final float[] LEFT_PHASE = {0.0F, (float) Math.PI, 0.0F};
   /**
    * Elytron rotation in flight, applied through addMirrored weighted by the fly amount; the right
    * case gets the same pitch with yaw and roll negated.
    */
   private static final float OPEN_PITCH = 0.28F;
   private static final float OPEN_YAW = 0.62F;
   private static final float OPEN_ROLL = -0.52F;
   /**
    * Full turn in radians, used to turn 0..1 gesture progress into cycles and to count the
    * head-tilt cycles.
    */
   private static final float TAU = (float) (Math.PI * 2);
   /**
    * Parts fetched once in the constructor; each frame only their transforms change. Parts built
    * in the layout but not kept here, such as spikes, spurs and the crystal, move only through
    * their parents.
    */
   private final class_630 root;
   private final class_630 body;
   private final class_630 gem;
   private final class_630 head;
   private final class_630 eyeLeft;
   private final class_630 eyeRight;
   private final class_630 horn;
   private final class_630 hornTip;
   private final class_630 prongLeft;
   private final class_630 prongRight;
   private final class_630 antennaLeft;
   private final class_630 antennaRight;
   private final class_630 antennaMidLeft;
   private final class_630 antennaMidRight;
   private final class_630 clubLeft;
   private final class_630 clubRight;
   private final class_630 clubLeftOuter;
   private final class_630 clubLeftInner;
   private final class_630 clubRightOuter;
   private final class_630 clubRightInner;
   private final class_630 mandibleLeft;
   private final class_630 mandibleRight;
   private final class_630 palpLeft;
   private final class_630 palpRight;
   private final class_630 elytronLeft;
   private final class_630 elytronRight;
   private final class_630 wingLeft;
   private final class_630 wingRight;
   private final class_630 wingBlurLeft;
   private final class_630 wingBlurRight;
   /**
    * Per-leg chains in LEG_NAMES order: legX is the femur, footX its tibia child, toeX the tibia's
    * child and clawX the toe's child.
    */
   private final class_630[] legLeft = new class_630[3];
   private final class_630[] legRight = new class_630[3];
   private final class_630[] footLeft = new class_630[3];
   private final class_630[] footRight = new class_630[3];
   private final class_630[] toeLeft = new class_630[3];
   private final class_630[] toeRight = new class_630[3];
   private final class_630[] clawLeft = new class_630[3];
   private final class_630[] clawRight = new class_630[3];

   /**
    * Walks the baked tree with method_32086, using exactly the names written in
    * getTexturedModelData. A misspelled or missing name makes the lookup fail here, when the model
    * is created.
    */
   public SparkBeetleModel(class_630 baked) {
      // Supplies the render layer factory for the texture; this cutout, no-cull layer draws faces
      // from both sides.
      super(class_1921::method_23580);
      this.root = baked.method_32086("root");
      this.body = this.root.method_32086("body");
      this.gem = this.body.method_32086("gem");
      this.head = this.body.method_32086("head");
      this.eyeLeft = this.head.method_32086("eye_left");
      this.eyeRight = this.head.method_32086("eye_right");
      this.horn = this.head.method_32086("horn");
      this.hornTip = this.horn.method_32086("horn_tip");
      this.prongLeft = this.hornTip.method_32086("prong_left");
      this.prongRight = this.hornTip.method_32086("prong_right");
      this.antennaLeft = this.head.method_32086("antenna_left");
      this.antennaRight = this.head.method_32086("antenna_right");
      this.antennaMidLeft = this.antennaLeft.method_32086("antenna_mid_left");
      this.antennaMidRight = this.antennaRight.method_32086("antenna_mid_right");
      this.clubLeft = this.antennaMidLeft.method_32086("club_left");
      this.clubRight = this.antennaMidRight.method_32086("club_right");
      this.clubLeftOuter = this.clubLeft.method_32086("club_left_outer");
      this.clubLeftInner = this.clubLeft.method_32086("club_left_inner");
      this.clubRightOuter = this.clubRight.method_32086("club_right_outer");
      this.clubRightInner = this.clubRight.method_32086("club_right_inner");
      this.mandibleLeft = this.head.method_32086("mandible_left");
      this.mandibleRight = this.head.method_32086("mandible_right");
      this.palpLeft = this.head.method_32086("palp_left");
      this.palpRight = this.head.method_32086("palp_right");
      this.elytronLeft = this.body.method_32086("elytron_left");
      this.elytronRight = this.body.method_32086("elytron_right");
      this.wingLeft = this.body.method_32086("wing_left");
      this.wingRight = this.body.method_32086("wing_right");
      this.wingBlurLeft = this.body.method_32086("wing_blur_left");
      this.wingBlurRight = this.body.method_32086("wing_blur_right");

      // One pass per LEG_NAMES entry. Within a chain, parents are fetched first because each child
      // is looked up from the part just stored.
      for (int i = 0; i < 3; i++) {
         this.legLeft[i] = this.body.method_32086("leg_" + LEG_NAMES[i] + "_left");
         this.legRight[i] = this.body.method_32086("leg_" + LEG_NAMES[i] + "_right");
         this.footLeft[i] = this.legLeft[i].method_32086("foot_" + LEG_NAMES[i] + "_left");
         this.footRight[i] = this.legRight[i].method_32086("foot_" + LEG_NAMES[i] + "_right");
         this.toeLeft[i] = this.footLeft[i].method_32086("toe_" + LEG_NAMES[i] + "_left");
         this.toeRight[i] = this.footRight[i].method_32086("toe_" + LEG_NAMES[i] + "_right");
         this.clawLeft[i] = this.toeLeft[i].method_32086("claw_" + LEG_NAMES[i] + "_left");
         this.clawRight[i] = this.toeRight[i].method_32086("claw_" + LEG_NAMES[i] + "_right");
      }
   }

   /**
    * Builds the part tree. Cuboid arguments are the origin and then the size in pixels relative to
    * the part's pivot, and each pivot is relative to its parent. Right-side parts repeat the left
    * geometry with mirrored UVs and negated X, yaw and roll. addMirrored follows the same
    * convention when animating.
    */
   public static class_5607 getTexturedModelData() {
      class_5609 data = new class_5609();
      // Y 24 is the conventional root height for entity models; the body hangs above it through
      // negative Y offsets.
      class_5610 root = data.method_32111()
         .method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

      // The two dilated slabs at UV 40,30 are the same 9×5×1 box drawn at two depths. Each is
      // grown 0.35 in X and Y and shrunk 0.1 in Z, so it stands slightly proud of the box behind
      // it.
      class_5610 body = root.method_32117(
         "body",
         class_5606.method_32108()
            .method_32101(28, 0)
            .method_32097(-4.0F, -1.0F, -3.0F, 8.0F, 4.0F, 8.0F)
            .method_32101(0, 13)
            .method_32097(-4.5F, -3.0F, -6.0F, 9.0F, 5.0F, 4.0F)
            .method_32101(16, 36)
            .method_32097(-3.5F, -4.0F, -5.5F, 7.0F, 1.0F, 3.0F)
            .method_32101(36, 36)
            .method_32097(-3.5F, -2.5F, -7.0F, 7.0F, 3.0F, 1.0F)
            .method_32101(40, 30)
            .method_32098(-4.5F, -3.0F, -5.6F, 9.0F, 5.0F, 1.0F, new class_5605(0.35F, 0.35F, -0.1F))
            .method_32101(40, 30)
            .method_32098(-4.5F, -3.0F, -3.4F, 9.0F, 5.0F, 1.0F, new class_5605(0.35F, 0.35F, -0.1F)),
         class_5603.method_32090(0.0F, -5.0F, 0.0F)
      );
      // Spikes are fixed decorations that move only with the body.
      body.method_32117(
         "spike_left",
         class_5606.method_32108().method_32101(6, 45).method_32098(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F, new class_5605(-0.1F)),
         class_5603.method_32091(3.8F, -2.5F, -6.0F, -0.35F, -0.3F, 0.0F)
      );
      body.method_32117(
         "spike_right",
         class_5606.method_32108().method_32096().method_32101(6, 45).method_32098(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F, new class_5605(-0.1F)),
         class_5603.method_32091(-3.8F, -2.5F, -6.0F, -0.35F, 0.3F, 0.0F)
      );
      // Empty pivot that method_2819 moves and spins. The crystal child holds the geometry, turned
      // 0.7854 rad (45°) in pitch and 0.6155 rad (about 35.3°) in roll.
      class_5610 gem = body.method_32117("gem", class_5606.method_32108(), class_5603.method_32090(0.0F, -6.2F, -4.0F));
      gem.method_32117(
         "crystal",
         class_5606.method_32108().method_32101(0, 41).method_32098(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(-0.2F)),
         class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.6155F)
      );

      // Left wing case: a 5×4×9 main box, two narrower boxes stacked on it and a lip at the rear.
      // The right case repeats it with negated X.
      body.method_32117(
         "elytron_left",
         class_5606.method_32108()
            .method_32101(0, 0)
            .method_32097(0.0F, -2.0F, 0.0F, 5.0F, 4.0F, 9.0F)
            .method_32101(26, 13)
            .method_32097(0.0F, -3.0F, 1.0F, 4.0F, 1.0F, 7.0F)
            .method_32101(48, 13)
            .method_32097(0.0F, -4.0F, 2.0F, 3.0F, 1.0F, 5.0F)
            .method_32101(52, 36)
            .method_32097(0.0F, -1.0F, 9.0F, 4.0F, 3.0F, 1.0F),
         class_5603.method_32090(0.0F, -1.0F, -2.5F)
      );
      body.method_32117(
         "elytron_right",
         class_5606.method_32108()
            .method_32096()
            .method_32101(0, 0)
            .method_32097(-5.0F, -2.0F, 0.0F, 5.0F, 4.0F, 9.0F)
            .method_32101(26, 13)
            .method_32097(-4.0F, -3.0F, 1.0F, 4.0F, 1.0F, 7.0F)
            .method_32101(48, 13)
            .method_32097(-3.0F, -4.0F, 2.0F, 3.0F, 1.0F, 5.0F)
            .method_32101(52, 36)
            .method_32097(-4.0F, -1.0F, 9.0F, 4.0F, 3.0F, 1.0F),
         class_5603.method_32090(0.0F, -1.0F, -2.5F)
      );

      // Only the up and down faces are generated, so each wing is a single zero-height sheet, 14
      // wide and 6 deep, faced on both sides.
      EnumSet<class_2350> flat = EnumSet.of(class_2350.field_11036, class_2350.field_11033);
      // The left sheet extends toward +X and the right toward −X, so both grow outward from the
      // body when beat() scales them up from zero.
      body.method_32117(
         "wing_left",
         class_5606.method_32108().method_32101(20, 22).method_49304(0.0F, 0.0F, 0.0F, 14.0F, 0.0F, 6.0F, flat),
         class_5603.method_32090(1.0F, -2.5F, -1.5F)
      );
      body.method_32117(
         "wing_right",
         class_5606.method_32108().method_32096().method_32101(20, 22).method_49304(-14.0F, 0.0F, 0.0F, 14.0F, 0.0F, 6.0F, flat),
         class_5603.method_32090(-1.0F, -2.5F, -1.5F)
      );
      // A second pair of sheets on another texture region at the same pivots; wings() shows them
      // only in strong flight, running a phase behind the main pair.
      body.method_32117(
         "wing_blur_left",
         class_5606.method_32108().method_32101(0, 30).method_49304(0.0F, 0.0F, 0.0F, 14.0F, 0.0F, 6.0F, flat),
         class_5603.method_32090(1.0F, -2.5F, -1.5F)
      );
      body.method_32117(
         "wing_blur_right",
         class_5606.method_32108().method_32096().method_32101(0, 30).method_49304(-14.0F, 0.0F, 0.0F, 14.0F, 0.0F, 6.0F, flat),
         class_5603.method_32090(-1.0F, -2.5F, -1.5F)
      );

      // The head is a child of the body, so head offsets in method_2819 add to the body's rotation
      // rather than replace it.
      class_5610 head = body.method_32117(
         "head",
         class_5606.method_32108().method_32101(0, 22).method_32097(-3.0F, -2.5F, -4.0F, 6.0F, 4.0F, 4.0F).method_32101(12, 45).method_32097(-2.0F, 0.3F, -4.8F, 4.0F, 1.0F, 1.0F),
         class_5603.method_32090(0.0F, 0.5F, -6.0F)
      );
      head.method_32117(
         "eye_left", class_5606.method_32108().method_32101(14, 41).method_32097(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F), class_5603.method_32090(3.5F, -0.5F, -2.5F)
      );
      head.method_32117(
         "eye_right",
         class_5606.method_32108().method_32096().method_32101(14, 41).method_32097(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F),
         class_5603.method_32090(-3.5F, -0.5F, -2.5F)
      );

      // Horn chain: the horn is pitched 0.85, the tip is bent back −0.7 from the horn's top, and
      // two prongs splay ±0.45 in roll from the tip. prongPoint walks this chain to a prong's end.
      class_5610 horn = head.method_32117(
         "horn",
         class_5606.method_32108().method_32101(0, 36).method_32097(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
         class_5603.method_32091(0.0F, -2.5F, -2.5F, 0.85F, 0.0F, 0.0F)
      );
      class_5610 hornTip = horn.method_32117(
         "horn_tip",
         class_5606.method_32108().method_32101(8, 36).method_32098(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(-0.2F)),
         class_5603.method_32091(0.0F, -3.0F, 0.0F, -0.7F, 0.0F, 0.0F)
      );
      hornTip.method_32117(
         "prong_left",
         class_5606.method_32108().method_32101(60, 22).method_32097(-0.5F, -3.0F, -0.5F, 1.0F, 3.0F, 1.0F).method_32101(46, 41).method_32097(-0.5F, -4.0F, -0.5F, 1.0F, 1.0F, 1.0F),
         class_5603.method_32091(0.5F, -2.6F, 0.0F, -0.25F, 0.0F, 0.45F)
      );
      hornTip.method_32117(
         "prong_right",
         class_5606.method_32108().method_32096().method_32101(60, 22).method_32097(-0.5F, -3.0F, -0.5F, 1.0F, 3.0F, 1.0F).method_32101(46, 41).method_32097(-0.5F, -4.0F, -0.5F, 1.0F, 1.0F, 1.0F),
         class_5603.method_32091(-0.5F, -2.6F, 0.0F, -0.25F, 0.0F, -0.45F)
      );

      // A dilation of −0.33 on X only turns each club box into a thin fin. Each club gets an outer
      // and an inner copy offset ±0.33 in X, giving three fins that fan() spreads apart.
      class_5605 leaf = new class_5605(-0.33F, 0.0F, 0.0F);
      class_5610 antennaLeft = head.method_32117(
         "antenna_left",
         class_5606.method_32108().method_32101(20, 41).method_32097(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F),
         class_5603.method_32091(2.0F, -1.5F, -4.0F, -0.45F, -0.6F, 0.0F)
      );
      class_5610 antennaMidLeft = antennaLeft.method_32117(
         "antenna_mid_left",
         class_5606.method_32108().method_32101(60, 30).method_32098(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(-0.1F)),
         class_5603.method_32091(0.0F, 0.0F, -2.0F, -0.45F, 0.25F, 0.0F)
      );
      class_5610 clubLeft = antennaMidLeft.method_32117(
         "club_left", class_5606.method_32108().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf), class_5603.method_32090(0.0F, 0.0F, -1.0F)
      );
      clubLeft.method_32117("club_left_outer", class_5606.method_32108().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf), class_5603.method_32090(0.33F, 0.0F, 0.0F));
      clubLeft.method_32117("club_left_inner", class_5606.method_32108().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf), class_5603.method_32090(-0.33F, 0.0F, 0.0F));

      class_5610 antennaRight = head.method_32117(
         "antenna_right",
         class_5606.method_32108().method_32096().method_32101(20, 41).method_32097(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F),
         class_5603.method_32091(-2.0F, -1.5F, -4.0F, -0.45F, 0.6F, 0.0F)
      );
      class_5610 antennaMidRight = antennaRight.method_32117(
         "antenna_mid_right",
         class_5606.method_32108().method_32096().method_32101(60, 30).method_32098(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(-0.1F)),
         class_5603.method_32091(0.0F, 0.0F, -2.0F, -0.45F, -0.25F, 0.0F)
      );
      class_5610 clubRight = antennaMidRight.method_32117(
         "club_right",
         class_5606.method_32108().method_32096().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf),
         class_5603.method_32090(0.0F, 0.0F, -1.0F)
      );
      clubRight.method_32117("club_right_outer", class_5606.method_32108().method_32096().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf), class_5603.method_32090(-0.33F, 0.0F, 0.0F));
      clubRight.method_32117("club_right_inner", class_5606.method_32108().method_32096().method_32101(8, 41).method_32098(-0.5F, -1.0F, -2.0F, 1.0F, 2.0F, 2.0F, leaf), class_5603.method_32090(0.33F, 0.0F, 0.0F));

      head.method_32117(
         "mandible_left",
         class_5606.method_32108().method_32101(26, 41).method_32097(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F),
         class_5603.method_32091(1.5F, 1.0F, -4.0F, 0.0F, 0.35F, 0.0F)
      );
      head.method_32117(
         "mandible_right",
         class_5606.method_32108().method_32096().method_32101(26, 41).method_32097(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F),
         class_5603.method_32091(-1.5F, 1.0F, -4.0F, 0.0F, -0.35F, 0.0F)
      );
      head.method_32117(
         "palp_left",
         class_5606.method_32108().method_32101(0, 45).method_32098(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F, new class_5605(-0.22F)),
         class_5603.method_32091(0.9F, 1.2F, -3.6F, 0.7F, -0.2F, 0.0F)
      );
      head.method_32117(
         "palp_right",
         class_5606.method_32108().method_32096().method_32101(0, 45).method_32098(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 2.0F, new class_5605(-0.22F)),
         class_5603.method_32091(-0.9F, 1.2F, -3.6F, 0.7F, 0.2F, 0.0F)
      );

      // Negative dilations shrink the small spur and claw cubes below their nominal pixel size.
      class_5605 spur = new class_5605(-0.28F);
      class_5605 claw = new class_5605(-0.2F);
      for (int i = 0; i < 3; i++) {
         String name = LEG_NAMES[i];
         // The femur hangs from the body side at X ±4 with the per-leg yaw and FEMUR_ROLL. The
         // tibia sits at the femur's far end (X 3), and the toe at the tibia's lower end (Y 4).
         class_5610 femurLeft = body.method_32117(
            "leg_" + name + "_left",
            class_5606.method_32108().method_32101(32, 41).method_32097(0.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F),
            class_5603.method_32091(4.0F, 2.5F, LEG_Z[i], 0.0F, LEG_YAW[i], FEMUR_ROLL)
         );
         class_5610 tibiaLeft = femurLeft.method_32117(
            "foot_" + name + "_left", class_5606.method_32108().method_32101(60, 0).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F), class_5603.method_32091(3.0F, 0.0F, 0.0F, 0.0F, 0.0F, TIBIA_ROLL)
         );
         tibiaLeft.method_32117(
            "spur_" + name + "_left", class_5606.method_32108().method_32101(26, 45).method_32098(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 1.0F, spur), class_5603.method_32091(0.0F, 2.6F, 0.3F, -0.5F, 0.0F, 0.0F)
         );
         // The toe's rest roll cancels femur plus tibia roll. feet() replaces this roll every
         // frame with the cancel of the current, animated rolls.
         tibiaLeft.method_32117(
            "toe_" + name + "_left", class_5606.method_32108().method_32101(40, 41).method_32097(-0.5F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F), class_5603.method_32091(0.0F, 4.0F, 0.0F, 0.0F, 0.0F, -(FEMUR_ROLL + TIBIA_ROLL))
         ).method_32117(
            "claw_" + name + "_left", class_5606.method_32108().method_32101(22, 45).method_32098(0.0F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, claw), class_5603.method_32091(1.4F, 0.5F, 0.0F, 0.0F, 0.0F, 0.7F)
         );

         // Right leg: mirrored UVs, geometry extending toward −X, and negated yaw and roll,
         // matching the sign rule in addMirrored and stride.
         class_5610 femurRight = body.method_32117(
            "leg_" + name + "_right",
            class_5606.method_32108().method_32096().method_32101(32, 41).method_32097(-3.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F),
            class_5603.method_32091(-4.0F, 2.5F, LEG_Z[i], 0.0F, -LEG_YAW[i], -FEMUR_ROLL)
         );
         class_5610 tibiaRight = femurRight.method_32117(
            "foot_" + name + "_right",
            class_5606.method_32108().method_32096().method_32101(60, 0).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
            class_5603.method_32091(-3.0F, 0.0F, 0.0F, 0.0F, 0.0F, -TIBIA_ROLL)
         );
         tibiaRight.method_32117(
            "spur_" + name + "_right",
            class_5606.method_32108().method_32096().method_32101(26, 45).method_32098(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 1.0F, spur),
            class_5603.method_32091(0.0F, 2.6F, 0.3F, -0.5F, 0.0F, 0.0F)
         );
         tibiaRight.method_32117(
            "toe_" + name + "_right",
            class_5606.method_32108().method_32096().method_32101(40, 41).method_32097(-1.5F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F),
            class_5603.method_32091(0.0F, 4.0F, 0.0F, 0.0F, 0.0F, FEMUR_ROLL + TIBIA_ROLL)
         ).method_32117(
            "claw_" + name + "_right",
            class_5606.method_32108().method_32096().method_32101(22, 45).method_32098(-1.0F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, claw),
            class_5603.method_32091(-1.4F, 0.5F, 0.0F, 0.0F, 0.0F, -0.7F)
         );
      }
      // The texture size must match the UV layout above.
      return class_5607.method_32110(data, 64, 64);
   }

   /**
    * Root part for the base class; method_2819 also traverses the whole tree from it to reset
    * every part.
    */
   @Override
   public class_630 method_32008() {
      return this.root;
   }

   /**
    * Per-frame pose. Resets the tree, reads eased blend weights from the entity, then applies
    * layers in a fixed order, each adding to what the earlier ones left. Keyframe animations run
    * after the procedural base and the weighted poses after those. wings() comes after every step
    * that may write a wing's scale, and feet() runs last because it reads the final femur and
    * tibia roll.
    */
   @Override
   public void method_2819(SparkBeetleEntity beetle, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
      // Restores every part to its baked rest transform. Every later step adds with +=, so without
      // this reset the offsets would pile up from frame to frame.
      this.method_32008().method_32088().forEach(class_630::method_41923);
      // animationProgress includes the partial tick. Subtracting the whole-tick count field_6012
      // leaves that fraction, clamped to 0..1, which every Amount(delta) call uses to interpolate
      // between ticks.
      float delta = class_3532.method_15363(animationProgress - beetle.field_6012, 0.0F, 1.0F);
      // Seconds, at 20 ticks per second.
      float t = animationProgress / 20.0F;
      // Per-entity time offset so that neighbouring beetles do not move in lockstep. An entity
      // with id 100 gets 100 % 61 = 39, and 39 × 1.37 = 53.43 s is added. Idle, fan, palps, sit,
      // sleep and fly use this time; crystal, rear, drink, beg and shiver use plain t.
      float own = t + beetle.method_5628() % 61 * 1.37F;
      // smooth() eases each 0..1 blend so that poses start and stop with zero slope; the glow
      // amount is left linear.
      float sit = smooth(beetle.sitAmount(delta));
      float sleep = smooth(beetle.sleepAmount(delta));
      float fly = smooth(beetle.flyAmount(delta));
      float rear = smooth(beetle.rearAmount(delta));
      float drink = smooth(beetle.drinkAmount(delta));
      float climb = smooth(beetle.climbAmount(delta));
      float charge = beetle.glowAmount(delta);
      // awake and alive are complements used as multipliers: the first fades idle motion out
      // during sleep, the second fades nearly everything out during death.
      float awake = 1.0F - sleep;
      // The death blend ramps over 16 ticks of field_6213 plus the partial tick. At 8 ticks with
      // delta 0.5 it is 8.5 / 16 ≈ 0.53, and it stays clamped at 1 from 16 onward.
      float dead = beetle.field_6213 > 0 ? class_3532.method_15363((beetle.field_6213 + delta) / 16.0F, 0.0F, 1.0F) : 0.0F;
      float alive = 1.0F - dead;
      // Wing X and Z scale start at zero instead of the reset value. The scale that wings() reads
      // is therefore zero plus whatever any later step writes first, and that becomes extra unfold
      // on top of the fly amount.
      this.wingLeft.field_37940 = 0.0F;
      this.wingLeft.field_37938 = 0.0F;
      this.wingRight.field_37940 = 0.0F;
      this.wingRight.field_37938 = 0.0F;

      // attention is |headYaw| / 20, clamped to 0..1. A 10° head turn gives 0.5, which makes idle
      // glances 1 − 0.5 × 0.5 = 0.75 of their size; at most they are halved.
      this.idle(own, awake, sleep, charge, class_3532.method_15363(Math.abs(headYaw) / 20.0F, 0.0F, 1.0F));
      // Eyes close on the largest of the blink, sleep and death blends.
      this.eyes(Math.max(beetle.blinkAmount(delta), Math.max(sleep, dead)));
      // Gem bobbing is weighted by awake × alive; untamed beetles get a fixed offset instead.
      this.crystal(t, beetle.method_6181(), awake * alive);

      // Walk weight is limbDistance × 1.7 clamped to 1 (0.3 gives 0.51), removed while sitting or
      // flying.
      float walk = class_3532.method_15363(limbDistance * 1.7F, 0.0F, 1.0F) * (1.0F - sit) * (1.0F - fly);
      // The entity's climb cycle shifts the gait phase on top of the limb angle.
      float phase = limbAngle * 1.7F + beetle.climbCycle(delta);
      // Climbing forces at least 0.9 × climb, so the legs keep stepping even when limbDistance is
      // small.
      walk = Math.max(walk, climb * 0.9F);
      this.walk(phase, walk);
      // Turning in place shuffles the legs only as far as the beetle is not walking, sitting or
      // flying, and only while awake and alive. A turn of 0.5 gives 0.5 × 1.6 = 0.8 before those
      // factors.
      float turn = beetle.turnAmount(delta);
      this.shuffle(
         beetle.turnCycle(delta),
         class_3532.method_15363(Math.abs(turn) * 1.6F, 0.0F, 1.0F) * (1.0F - walk) * (1.0F - sit) * (1.0F - fly) * awake * alive
      );
      // Head tracking and lean come after walk, so they add to the gait's head sway; lean grows
      // with whichever of walk and fly is larger.
      this.look(headYaw, headPitch, awake * alive);
      this.lean(turn, Math.max(walk, fly));

      // The alert crouch is suppressed in flight.
      this.alert(beetle.alertAmount(delta) * awake * alive * (1.0F - fly));
      // One MICRO_* gesture at a time: the entity chooses and times it, and the model only reads
      // its kind, progress, side and blend.
      this.micro(beetle.microKind(), beetle.microProgress(delta), beetle.microSide(), beetle.microBlend(delta) * awake * alive, own);
      // Same kind and blend as passed to micro, read again to weight the antenna fan and the
      // palps.
      int microKindNow = beetle.microKind();
      float microBlendNow = beetle.microBlend(delta) * awake * alive;
      // Look up, sniff, tilt and wave also open the antenna fan; sniff and chew also drive the palps.
      float sniffW = microKindNow != SparkBeetleEntity.MICRO_SNIFF && microKindNow != SparkBeetleEntity.MICRO_LOOK_UP && microKindNow != SparkBeetleEntity.MICRO_WAVE && microKindNow != SparkBeetleEntity.MICRO_TILT ? 0.0F : microBlendNow;
      // Only sniff and chew gestures make the palps taste.
      float tasteW = microKindNow != SparkBeetleEntity.MICRO_SNIFF && microKindNow != SparkBeetleEntity.MICRO_CHEW ? 0.0F : microBlendNow;
      float beg = beetle.begAmount(delta) * alive;
      // alertAmount is clamped here for the fan, while alert() above receives it unclamped.
      float alerted = class_3532.method_15363(beetle.alertAmount(delta), 0.0F, 1.0F) * awake * alive;
      // Weighted sum of reasons to open the fan, clamped to 1. A fully alerted beetle (0.7) that
      // is also drinking (0.6) sums to 1.3 and opens fully.
      float fanOpen = class_3532.method_15363(0.7F * alerted + 0.8F * beg + 0.6F * drink + 0.5F * fly + 0.9F * sniffW, 0.0F, 1.0F);
      this.fan(own, fanOpen, awake * alive);
      // The palps work at the largest of the taste weight, begging, and 1 while the eat state's
      // animation is running.
      this.palps(own, Math.max(Math.max(tasteW, beg), beetle.eatState.method_41327() ? 1.0F : 0.0F), awake * alive);
      // Keyframe animations, one per animation state, layered over the procedural base in this
      // order. A state that is not running contributes nothing.
      this.method_43781(beetle.groomState, SparkBeetleAnimations.GROOM, animationProgress);
      this.method_43781(beetle.eatState, SparkBeetleAnimations.EAT, animationProgress);
      this.method_43781(beetle.knockState, SparkBeetleAnimations.KNOCK, animationProgress);
      this.method_43781(beetle.zapState, SparkBeetleAnimations.ZAP, animationProgress);
      this.method_43781(beetle.happyState, SparkBeetleAnimations.HAPPY, animationProgress);
      this.method_43781(beetle.stretchState, SparkBeetleAnimations.STRETCH, animationProgress);
      this.method_43781(beetle.perkState, SparkBeetleAnimations.PERK, animationProgress);
      this.method_43781(beetle.bornState, SparkBeetleAnimations.BORN, animationProgress);
      this.method_43781(beetle.shakeState, SparkBeetleAnimations.SHAKE, animationProgress);
      this.method_43781(beetle.scratchState, SparkBeetleAnimations.SCRATCH, animationProgress);
      this.method_43781(beetle.danceState, SparkBeetleAnimations.DANCE, animationProgress);
      this.method_43781(beetle.greetState, SparkBeetleAnimations.GREET, animationProgress);
      this.method_43781(beetle.pointState, SparkBeetleAnimations.POINT, animationProgress);
      // Weighted whole-body poses, added after the keyframes; each one is a no-op at a weight of
      // 0.001 or less.
      this.sitPose(sit, own);
      this.sleepPose(sleep, own);
      this.rearPose(rear, t);
      this.drinkPose(drink, t);
      this.climbPose(climb);
      this.flyPose(fly, own);
      this.begPose(beg, sit, t);
      // The landing crouch fades with alive, so it does not fight the death pose.
      this.landing(beetle.landAmount(delta) * alive);
      this.shiver(beetle.shiverAmount(delta), t);
      // Follow-through from the entity's sway vector, passed fly so that elytra and legs respond
      // differently in the air.
      this.follow(beetle.swayX(delta), beetle.swayY(delta), beetle.swayZ(delta), alive, fly);
      // Hurt blend from field_6235 counting down: at 5 with delta 0.5 it is (5 − 0.5) / 10 = 0.45.
      // At zero hurt() is skipped.
      this.hurt(beetle.field_6235 > 0 ? (beetle.field_6235 - delta) / 10.0F : 0.0F);
      this.death(dead, beetle.field_6213 + delta);
      // Must come after every step that could write a wing's X scale.
      this.wings(fly, beetle.flapPhase(delta));
      // Last, because it reads the final femur and tibia roll left by all the layers above.
      this.feet(fly);
   }

   /**
    * Always-on motion: breathing, weight shifts, glances, elytra twitches, head tilts, antenna
    * flicks, chewing and foot taps. Almost every term is scaled by awake; the exception is the
    * slow sleeping breath. glance() supplies held random targets and pulse() rare sharp spikes, so
    * the motion reads as occasional events rather than a steady wobble.
    */
   private void idle(float t, float awake, float sleep, float charge, float attention) {
      // Awake breathing at 2.4 rad/s fades out, while a slower 1.1 rad/s breath, 1.7 times as
      // deep, fades in with sleep.
      float breath = class_3532.method_15374(t * 2.4F) * awake + class_3532.method_15374(t * 1.1F) * 1.7F * sleep;
      this.body.field_3656 += breath * 0.32F;
      this.body.field_3654 += breath * 0.02F;
      // Maps breath from −1..1 onto 0..1 for the wing-case lift; the deeper sleeping breath can
      // carry it past either end.
      float swell = breath * 0.5F + 0.5F;
      addMirrored(this.elytronLeft, this.elytronRight, swell * 0.06F, 0.0F, -swell * 0.08F, 1.0F);

      // Weight shift: a held random target in −1..1 that changes every 2.3 s. It rolls the body
      // and slides it sideways.
      float shift = glance(t, 2.3F, 17, 1.0F);
      this.body.field_3674 += (shift * 0.05F + class_3532.method_15374(t * 0.55F) * 0.015F) * awake;
      this.body.field_3657 += shift * 0.25F * awake;
      // Slow body yaw drift that the head subtracts, so the head's total facing barely drifts.
      float drift = class_3532.method_15374(t * 0.41F + 0.7F) * 0.035F * awake;
      this.body.field_3675 += drift;
      this.head.field_3675 -= drift + shift * 0.04F * awake;

      float looking = awake * (1.0F - 0.5F * attention);
      // Head glance targets change every 1.25 s. The body follows the same sequence 0.35 s later
      // at a fifth of the size. lead is where the head will be 0.15 s from now, minus where it is,
      // so the antennae swing toward a new target before the head arrives.
      float headTurn = glance(t, 1.25F, 3, 0.42F, true);
      float bodyTurn = glance(t - 0.35F, 1.25F, 3, 0.42F, true) * 0.2F;
      float lead = glance(t + 0.15F, 1.25F, 3, 0.42F, true) - headTurn;
      this.body.field_3675 += bodyTurn * looking;
      // The head is the body's child, so subtracting bodyTurn leaves the head's total glance yaw
      // at headTurn.
      this.head.field_3675 += (headTurn - bodyTurn + class_3532.method_15374(t * 1.9F + 0.4F) * 0.02F) * looking;
      this.antennaLeft.field_3675 += lead * 0.8F * looking;
      this.antennaRight.field_3675 += lead * 0.8F * looking;
      this.head.field_3654 += (glance(t, 1.7F, 11, 0.13F, true) + class_3532.method_15374(t * 1.3F + 2.0F) * 0.02F) * looking;

      // Rare elytra twitches: pulse(..., 30) opens a narrow window, and the fast clipped sine
      // makes the case flutter a few times inside it.
      float twitchLeft = pulse(t * 0.31F + 0.5F, 30) * Math.max(0.0F, class_3532.method_15374(t * 21.0F)) * awake;
      float twitchRight = pulse(t * 0.26F + 2.9F, 30) * Math.max(0.0F, class_3532.method_15374(t * 21.0F + 1.0F)) * awake;
      this.elytronLeft.field_3674 -= twitchLeft * 0.13F;
      this.elytronLeft.field_3654 += twitchLeft * 0.04F;
      this.elytronRight.field_3674 += twitchRight * 0.13F;
      this.elytronRight.field_3654 += twitchRight * 0.04F;

      float tiltPhase = t * 0.37F + 1.3F;
      // floor(tiltPhase / TAU) counts sine cycles, and its parity alternates the side. pulse is
      // nonzero only in the positive half of the same cycle, so each tilt goes one way and the
      // next goes the other.
      float tiltSide = (class_3532.method_15375(tiltPhase / TAU) & 1) == 0 ? 1.0F : -1.0F;
      this.head.field_3674 += pulse(tiltPhase, 8) * 0.26F * tiltSide * awake;

      // Sharp antenna flicks. The base segment and the mid segment share each flick, pitching back
      // 0.60 and 0.40, so the whole antenna moves together.
      float flickL = pulse(t * 0.83F + 2.0F, 10);
      float flickR = pulse(t * 0.67F + 4.4F, 10);
      this.antennaLeft.field_3675 += (glance(t, 0.9F, 23, 0.32F) + class_3532.method_15374(t * 4.3F + 1.0F) * 0.05F) * awake;
      this.antennaLeft.field_3654 += (glance(t, 1.1F, 29, 0.20F) + class_3532.method_15374(t * 7.1F) * 0.025F - flickL * 0.60F) * awake;
      this.antennaRight.field_3675 -= (glance(t, 0.95F, 37, 0.32F) + class_3532.method_15374(t * 3.9F) * 0.05F) * awake;
      this.antennaRight.field_3654 += (glance(t, 1.05F, 41, 0.20F) + class_3532.method_15374(t * 6.7F + 1.0F) * 0.025F - flickR * 0.60F) * awake;

      this.antennaMidLeft.field_3654 += (class_3532.method_15374(t * 1.3F - 0.4F) * 0.16F - flickL * 0.40F) * awake;
      this.antennaMidRight.field_3654 += (class_3532.method_15374(t * 1.1F + 0.8F) * 0.16F - flickR * 0.40F) * awake;
      this.clubLeft.field_3654 += class_3532.method_15374(t * 2.6F) * 0.16F * awake;
      this.clubRight.field_3654 += class_3532.method_15374(t * 2.3F + 1.0F) * 0.16F * awake;

      // Mandibles chew with a depth between 0.25 and 1. The rate rises with charge, from 5.2 rad/s
      // to 7.2 rad/s at a charge of 1.
      float bite = (0.25F + 0.75F * pulse(t * 0.29F + 0.6F, 3)) * awake;
      float chew = (class_3532.method_15374(t * (5.2F + charge * 2.0F)) * 0.5F + 0.5F) * bite;
      addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F, -chew * 0.26F, 0.0F, 1.0F);

      // Prong wobble is weighted by charge × awake, so it vanishes at zero charge.
      addMirrored(this.prongLeft, this.prongRight, 0.0F, 0.0F, class_3532.method_15374(t * 3.1F) * 0.06F, charge * awake);
      this.horn.field_3654 += class_3532.method_15374(t * 2.4F - 0.9F) * 0.03F * awake;
      this.hornTip.field_3654 += class_3532.method_15374(t * 2.4F - 1.8F) * 0.03F * awake;

      // Per-leg foot taps with different rates and offsets on each side. The shift term also rolls
      // every femur toward the weight-shift side.
      for (int i = 0; i < 3; i++) {
         float tapLeft = pulse(t * 0.80F + i * 2.3F, 16) * awake;
         float tapRight = pulse(t * 0.71F + i * 1.7F + 3.0F, 16) * awake;
         this.legLeft[i].field_3674 -= tapLeft * 0.60F - shift * 0.06F * awake;
         this.legLeft[i].field_3675 += tapLeft * 0.18F;
         this.footLeft[i].field_3674 += tapLeft * 0.40F;
         this.legRight[i].field_3674 += tapRight * 0.60F + shift * 0.06F * awake;
         this.legRight[i].field_3675 -= tapRight * 0.18F;
         this.footRight[i].field_3674 -= tapRight * 0.40F;
      }
   }

   /**
    * Same as the five-argument form with the backOut ease.
    */
   private static float glance(float t, float period, int seed, float range) {
      return glance(t, period, seed, range, false);
   }

   /**
    * Held random value. Time is cut into slots of length period, and in each slot the value eases
    * from the previous slot's target to this slot's target, then holds. backOut is used over the
    * first 22% of the slot, or backInOut over the first 34% when windUp is set. Example: period
    * 1.25 and t 2.5 give slot 2.0 and f 0, so k is 0 and the result is still the old target; from
    * f 0.22 onward (without windUp) it is the new one.
    */
   private static float glance(float t, float period, int seed, float range, boolean windUp) {
      float slot = t / period;
      int n = class_3532.method_15375(slot);
      float f = slot - n;
      float from = glanceTarget(n - 1, seed) * range;
      float to = glanceTarget(n, seed) * range;
      float k = windUp ? backInOut(class_3532.method_15363(f / 0.34F, 0.0F, 1.0F)) : backOut(class_3532.method_15363(f / 0.22F, 0.0F, 1.0F));
      return class_3532.method_16439(k, from, to);
   }

   /**
    * An ease that dips below 0 before it leaves and overshoots past 1 before it settles, by an
    * amount set by c. It gives 0 at x 0, 0.5 at x 0.5 and 1 at x 1.
    */
   private static float backInOut(float x) {
      float c = 2.135F;
      float x2 = 2.0F * x;
      return x < 0.5F
         ? x2 * x2 * ((c + 1.0F) * x2 - c) / 2.0F
         : ((x2 - 2.0F) * (x2 - 2.0F) * ((c + 1.0F) * (x2 - 2.0F) + c) + 2.0F) / 2.0F;
   }

   /**
    * Target for slot n in −1..1. Walks back up to six slots to the latest one whose gate noise,
    * which uses a separate seed, exceeds 0.35, and returns that slot's value. A slot whose gate
    * fails therefore keeps the previous target and produces no motion. If none of the six passes,
    * the target is 0.
    */
   private static float glanceTarget(int n, int seed) {
      for (int back = 0; back < 6; back++) {
         if (noise(n - back, seed + 101) > 0.35F) {
            return noise(n - back, seed) * 2.0F - 1.0F;
         }
      }
      return 0.0F;
   }

   /**
    * Stateless integer hash of slot and seed onto 0..1. Java int multiplication wraps on overflow,
    * and the hash mixes through that wrap. The low 16 bits divided by 65535 give the fraction.
    * Equal arguments always give equal values, so glances need no stored state between frames.
    */
   private static float noise(int n, int seed) {
      int x = n * 374761393 + seed * 668265263;
      x = (x ^ (x >>> 13)) * 1274126177;
      return ((x ^ (x >>> 16)) & 65535) / 65535.0F;
   }

   /**
    * Overshoot-then-settle ease: 0 at x 0 and 1 at x 1, rising above 1 in between by an amount set
    * by c (1.075 at x 0.5).
    */
   private static float backOut(float x) {
      float c = 1.6F;
      float y = x - 1.0F;
      return 1.0F + y * y * ((c + 1.0F) * y + c);
   }

   /**
    * Spreads the three fins of each club. Outer and inner fins turn in opposite yaw, the inner
    * ones 0.75 as far, and pitch apart by 0.16 × k; the right club uses opposite signs. An
    * occasional pulse adds up to 0.3 to open while awake. At k 0.001 or below nothing is added and
    * the fins stay stacked.
    */
   private void fan(float t, float open, float awake) {
      float k = class_3532.method_15363(open + pulse(t * 0.6F + 1.0F, 6) * 0.3F * awake, 0.0F, 1.0F);
      if (k <= 0.001F) return;
      // 0.62 rad at full opening, plus a fast shimmer of up to 0.06 × k.
      float spread = 0.62F * k + class_3532.method_15374(t * 13.0F) * 0.06F * k;
      this.clubLeftOuter.field_3675 -= spread;
      this.clubLeftInner.field_3675 += spread * 0.75F;
      this.clubRightOuter.field_3675 += spread;
      this.clubRightInner.field_3675 -= spread * 0.75F;
      this.clubLeftOuter.field_3654 -= 0.16F * k;
      this.clubLeftInner.field_3654 += 0.16F * k;
      this.clubRightOuter.field_3654 -= 0.16F * k;
      this.clubRightInner.field_3654 += 0.16F * k;
   }

   private void palps(float t, float busy, float awake) {
      // busy sets both the reach, since k is never below busy × awake, and the speed: 9 rad/s when
      // idle, 16 at busy 1. With awake 0, k is 0 and the palps only droop by 0.35.
      float k = Math.max((0.3F + 0.7F * pulse(t * 0.45F + 0.3F, 3)) * awake, busy * awake);
      float speed = 9.0F + 7.0F * busy;
      // Squaring the clipped sine gives quick strokes with rests between them; the −0.15 makes the
      // rest pose sit slightly back.
      float left = Math.max(0.0F, class_3532.method_15374(t * speed));
      float right = Math.max(0.0F, class_3532.method_15374(t * speed + 2.2F));
      this.palpLeft.field_3654 += (left * left * 0.6F - 0.15F) * k + 0.35F * (1.0F - awake);
      this.palpRight.field_3654 += (right * right * 0.6F - 0.15F) * k + 0.35F * (1.0F - awake);
      this.palpLeft.field_3675 -= class_3532.method_15374(t * 3.1F) * 0.18F * k;
      this.palpRight.field_3675 += class_3532.method_15374(t * 2.7F + 1.0F) * 0.18F * k;
   }

   /**
    * Squashes both eyes' Y scale. A closed value of 1 leaves 0.1, so the eyes never vanish; input
    * is clamped to 0..1 first.
    */
   private void eyes(float closed) {
      float open = 1.0F - 0.9F * class_3532.method_15363(closed, 0.0F, 1.0F);
      this.eyeLeft.field_37939 = open;
      this.eyeRight.field_37939 = open;
   }

   /**
    * Untamed: a fixed pivot drop of 1.15 and a fixed 0.6 yaw, with no motion. Tamed: the pivot
    * sits 0.9 down when lively is 0 and bobs ±0.3 when lively is 1, lerping between the two, and
    * yaw grows with t so the gem keeps spinning.
    */
   private void crystal(float t, boolean tamed, float lively) {
      if (!tamed) {
         this.gem.field_3656 += 1.15F;
         this.gem.field_3675 += 0.6F;
         return;
      }
      this.gem.field_3656 += class_3532.method_16439(lively, 0.9F, class_3532.method_15374(t * 2.1F) * 0.3F);
      this.gem.field_3675 += t * 1.3F;
   }

   /**
    * Drives all six legs through stride() with the tripod phases and adds the matching body, head,
    * horn, antenna, elytra and gem motion, all scaled by amount. Nothing happens at 0.001 or
    * below.
    */
   private void walk(float phase, float amount) {
      if (amount <= 0.001F) {
         return;
      }
      for (int i = 0; i < 3; i++) {
         stride(this.legLeft[i], this.footLeft[i], phase + LEFT_PHASE[i], amount, 1.0F);
         // Each right leg runs π behind the left leg of its pair and uses side −1, so its mirrored
         // rotations move the same way.
         stride(this.legRight[i], this.footRight[i], phase + LEFT_PHASE[i] + (float) Math.PI, amount, -1.0F);
      }

      float sway = class_3532.method_15374(phase);
      float beat = class_3532.method_15374(phase * 2.0F);
      // push = |sin| peaks twice per cycle, once per tripod step. The pivot offset is push × 0.8 −
      // (1 − push)² × 0.2: 0.8 at push 1 and −0.2 at push 0, scaled by amount.
      float push = Math.abs(sway);
      this.body.field_3656 -= (push * 0.8F - (1.0F - push) * (1.0F - push) * 0.2F) * amount;
      this.body.field_3674 += sway * 0.08F * amount;
      this.body.field_3675 += sway * 0.07F * amount;
      this.body.field_3654 += (0.06F + beat * 0.025F) * amount;
      this.head.field_3675 -= sway * 0.07F * amount;
      this.head.field_3674 -= sway * 0.06F * amount;
      this.head.field_3654 += class_3532.method_15374(phase * 2.0F - 0.6F) * 0.08F * amount;
      this.horn.field_3674 += class_3532.method_15374(phase - 0.7F) * 0.06F * amount;
      this.hornTip.field_3654 += class_3532.method_15374(phase * 2.0F - 1.4F) * 0.05F * amount;

      // The antenna segments move at twice the step rate with a growing phase lag, from −0.8 at
      // the base to −1.7 at the mid segment and −2.5 at the club, so a wave runs out along each
      // antenna.
      float bounce = class_3532.method_15374(phase * 2.0F - 0.8F) * 0.14F * amount;
      float whip = class_3532.method_15374(phase * 2.0F - 1.7F) * 0.22F * amount;
      float tip = class_3532.method_15374(phase * 2.0F - 2.5F) * 0.20F * amount;
      this.antennaLeft.field_3654 += bounce;
      this.antennaRight.field_3654 += bounce;
      this.antennaMidLeft.field_3654 += whip;
      this.antennaMidRight.field_3654 += whip;
      this.clubLeft.field_3654 += tip;
      this.clubRight.field_3654 += tip;

      addMirrored(this.elytronLeft, this.elytronRight, beat * 0.012F, 0.0F, beat * 0.05F, amount);
      this.gem.field_3656 += class_3532.method_15374(phase * 2.0F - 1.2F) * 0.28F * amount;
   }

   /**
    * Turning in place: the same tripod stride at 55% size, plus a smaller body dip; skipped at
    * 0.001 or below.
    */
   private void shuffle(float phase, float amount) {
      if (amount <= 0.001F) {
         return;
      }
      for (int i = 0; i < 3; i++) {
         stride(this.legLeft[i], this.footLeft[i], phase + LEFT_PHASE[i], amount * 0.55F, 1.0F);
         stride(this.legRight[i], this.footRight[i], phase + LEFT_PHASE[i] + (float) Math.PI, amount * 0.55F, -1.0F);
      }
      this.body.field_3656 -= Math.abs(class_3532.method_15374(phase)) * 0.25F * amount;
   }

   /**
    * Moves one leg. Femur yaw swings with sin(phase). lift = max(0, cos) is nonzero for only half
    * the cycle; it raises the femur and bends the tibia. side −1 flips these for the right legs.
    * At phase 0 the leg is fully lifted and centred; at π/2 it is fully swung with no lift.
    */
   private static void stride(class_630 femur, class_630 tibia, float phase, float amount, float side) {
      float swing = class_3532.method_15374(phase);
      float lift = Math.max(0.0F, class_3532.method_15362(phase));
      femur.field_3675 += swing * 0.50F * amount * side;
      femur.field_3674 -= lift * 0.62F * amount * side;
      tibia.field_3674 += (lift * 0.42F - swing * 0.12F) * amount * side;
   }

   /**
    * Clamps head yaw to ±45° and pitch to ±30°, converts degrees to radians and passes 70% and 60%
    * of them to the head. A 30° yaw gives 0.524 × 0.7 ≈ 0.37 rad. Both antennae follow with a
    * quarter of the clamped yaw.
    */
   private void look(float headYaw, float headPitch, float amount) {
      float yaw = class_3532.method_15363(headYaw, -45.0F, 45.0F) * (float) (Math.PI / 180.0) * amount;
      this.head.field_3675 += yaw * 0.7F;
      this.head.field_3654 += class_3532.method_15363(headPitch, -30.0F, 30.0F) * (float) (Math.PI / 180.0) * 0.6F * amount;
      this.antennaLeft.field_3675 += yaw * 0.25F;
      this.antennaRight.field_3675 += yaw * 0.25F;
   }

   /**
    * Leans into a turn only while moving: k = turn × moving rolls the body and turns the head and
    * antennae. Both elytra roll by |k| × 0.05, whatever the turn direction.
    */
   private void lean(float turn, float moving) {
      float k = turn * moving;
      this.body.field_3674 -= k * 0.16F;
      this.head.field_3675 += k * 0.18F;
      this.head.field_3674 += k * 0.08F;
      this.antennaLeft.field_3675 += k * 0.20F;
      this.antennaRight.field_3675 += k * 0.20F;
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -Math.abs(k) * 0.05F, 1.0F);
   }

   /**
    * Alert stance; any weight whose magnitude is 0.001 or less is skipped.
    */
   private void alert(float w) {
      if (Math.abs(w) <= 0.001F) {
         return;
      }
      this.body.field_3656 -= 0.30F * w;
      this.head.field_3654 -= 0.08F * w;
      this.horn.field_3654 -= 0.04F * w;
      addMirrored(this.antennaLeft, this.antennaRight, -0.16F, -0.10F, 0.0F, w);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, -0.10F, 0.0F, 0.0F, w);
   }

   /**
    * One short gesture. hold rises over the first quarter of progress p, stays at blend, then
    * falls over the last quarter. arc = sin(πp) peaks at p 0.5. side selects the left-hand parts
    * when positive and also multiplies the signed offsets, so its size scales them. Example: p
    * 0.125 gives smooth(0.5) × 1 = 0.5, so hold is 0.5 × blend.
    */
   private void micro(int kind, float p, int side, float blend, float t) {
      if (kind == SparkBeetleEntity.MICRO_NONE || blend <= 0.001F) {
         return;
      }
      float hold = smooth(class_3532.method_15363(p / 0.25F, 0.0F, 1.0F)) * smooth(class_3532.method_15363((1.0F - p) / 0.25F, 0.0F, 1.0F)) * blend;
      float arc = class_3532.method_15374((float) Math.PI * p) * blend;
      float quiver = class_3532.method_15374(t * 22.0F) * 0.03F;

      switch (kind) {
         case SparkBeetleEntity.MICRO_GLANCE:
            this.head.field_3675 -= side * 0.55F * hold;
            this.head.field_3674 += side * 0.08F * hold;
            this.body.field_3675 -= side * 0.07F * hold;
            this.antennaLeft.field_3675 -= side * 0.28F * hold;
            this.antennaRight.field_3675 -= side * 0.28F * hold;
            addMirrored(this.antennaLeft, this.antennaRight, -0.12F + quiver, 0.0F, 0.0F, hold);
            break;
         case SparkBeetleEntity.MICRO_LOOK_UP:
            this.head.field_3654 -= 0.38F * hold;
            this.body.field_3654 -= 0.05F * hold;
            this.horn.field_3654 -= 0.08F * hold;
            addMirrored(this.antennaLeft, this.antennaRight, -0.30F + quiver, -0.25F, 0.0F, hold);
            addMirrored(this.antennaMidLeft, this.antennaMidRight, -0.20F, 0.0F, 0.0F, hold);
            break;
         case SparkBeetleEntity.MICRO_SNIFF:
            // Fast sniff that pitches the two antennae in opposite directions while the head dips,
            // together with a quick chew.
            float sniff = class_3532.method_15374(t * 16.0F);
            this.head.field_3654 += 0.28F * hold;
            this.body.field_3654 += 0.05F * hold;
            this.antennaLeft.field_3654 += (0.4F + sniff * 0.2F) * hold;
            this.antennaRight.field_3654 += (0.4F - sniff * 0.2F) * hold;
            addMirrored(this.antennaMidLeft, this.antennaMidRight, 0.2F, 0.0F, 0.0F, hold);
            float chew = 0.5F + 0.5F * class_3532.method_15374(t * 24.0F);
            addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F, -chew * 0.25F, 0.0F, hold);
            break;
         case SparkBeetleEntity.MICRO_WIGGLE:
            // Four wags over the gesture, enveloped by arc so they start and end at rest.
            float wag = class_3532.method_15374(p * TAU * 4.0F);
            this.body.field_3675 += wag * 0.15F * arc;
            this.body.field_3674 += wag * 0.04F * arc;
            this.head.field_3675 -= wag * 0.13F * arc;
            addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -(0.05F + Math.abs(wag) * 0.06F), arc);
            this.gem.field_3656 -= Math.abs(wag) * 0.3F * arc;
            break;
         case SparkBeetleEntity.MICRO_BOUNCE:
            // Two dips per gesture. The positive half of the sine bends the legs and tibias as the
            // body pivot drops; the negative half moves the pivot back by half as much and rolls
            // the elytra.
            float dip = class_3532.method_15374(p * TAU * 2.0F);
            float down = Math.max(0.0F, dip) * blend;
            float up = Math.max(0.0F, -dip) * blend;
            this.body.field_3656 += down - up * 0.5F;
            for (int i = 0; i < 3; i++) {
               addMirrored(this.legLeft[i], this.legRight[i], 0.0F, 0.0F, -0.22F, down);
               addMirrored(this.footLeft[i], this.footRight[i], 0.0F, 0.0F, 0.30F, down);
            }
            addMirrored(this.antennaLeft, this.antennaRight, dip * 0.18F, 0.0F, 0.0F, blend);
            addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.06F, up);
            this.head.field_3654 -= 0.10F * arc;
            break;
         case SparkBeetleEntity.MICRO_TAP:
            // The front leg on the chosen side taps three times over the gesture.
            float lift = Math.max(0.0F, class_3532.method_15374(p * TAU * 3.0F)) * blend;
            class_630 leg = side > 0 ? this.legLeft[0] : this.legRight[0];
            class_630 foot = side > 0 ? this.footLeft[0] : this.footRight[0];
            leg.field_3674 -= side * lift * 0.55F;
            foot.field_3674 += side * lift * 0.30F;
            leg.field_3675 += side * 0.15F * hold;
            this.head.field_3654 += 0.10F * hold;
            this.head.field_3675 -= side * 0.15F * hold;
            break;
         case SparkBeetleEntity.MICRO_FLUTTER:
            // A very fast elytra rattle of ±0.05 roll on top of a held open pose.
            float rattle = class_3532.method_15374(t * 90.0F) * 0.05F;
            addMirrored(this.elytronLeft, this.elytronRight, 0.06F, 0.10F, -0.24F + rattle, arc);
            addMirrored(this.antennaLeft, this.antennaRight, -0.15F, 0.0F, 0.0F, arc);
            this.body.field_3656 -= 0.30F * arc;
            break;
         case SparkBeetleEntity.MICRO_TILT:
            this.head.field_3674 += side * 0.34F * hold;
            this.head.field_3675 -= side * 0.10F * hold;
            this.body.field_3674 += side * 0.03F * hold;
            (side > 0 ? this.antennaLeft : this.antennaRight).field_3654 += 0.25F * hold;
            (side > 0 ? this.antennaRight : this.antennaLeft).field_3654 -= 0.20F * hold;
            break;
         case SparkBeetleEntity.MICRO_WAVE:
            class_630 antenna = side > 0 ? this.antennaLeft : this.antennaRight;
            class_630 mid = side > 0 ? this.antennaMidLeft : this.antennaMidRight;
            antenna.field_3654 -= 0.35F * hold;
            antenna.field_3675 += class_3532.method_15374(p * TAU * 3.0F) * 0.45F * hold;
            mid.field_3654 -= 0.25F * hold;
            this.head.field_3674 += side * 0.10F * hold;
            break;
         case SparkBeetleEntity.MICRO_CHEW:
            // Quick mandible gnash at 30 rad/s, deeper than the idle chew, with a slight nodding
            // of the head.
            float gnash = class_3532.method_15374(t * 30.0F) * 0.5F + 0.5F;
            addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F, -gnash * 0.34F, 0.0F, hold);
            this.head.field_3654 += (0.06F + class_3532.method_15374(t * 15.0F) * 0.03F) * hold;
            break;
      }
   }

   /**
    * Follow-through from the sway vector, faded by alive and skipped once alive is 0.001 or below.
    * y and z pitch the antenna segments, the mid segment 1.2 times as much, while x yaws them. The
    * horn, head and body respond less, and the gem pivot slides with the sway itself, by up to 0.9
    * × y.
    */
   private void follow(float x, float y, float z, float alive, float fly) {
      if (alive <= 0.001F) {
         return;
      }
      x *= alive;
      y *= alive;
      z *= alive;

      float nod = y * 0.30F - z * 0.30F;
      this.antennaLeft.field_3654 += nod;
      this.antennaRight.field_3654 += nod;
      this.antennaMidLeft.field_3654 += nod * 1.2F;
      this.antennaMidRight.field_3654 += nod * 1.2F;
      this.clubLeft.field_3654 += nod;
      this.clubRight.field_3654 += nod;
      this.antennaLeft.field_3675 -= x * 0.30F;
      this.antennaRight.field_3675 -= x * 0.30F;

      this.horn.field_3654 -= z * 0.06F;
      this.hornTip.field_3654 -= z * 0.14F;
      this.hornTip.field_3674 += x * 0.14F;
      addMirrored(this.prongLeft, this.prongRight, 0.0F, 0.0F, Math.abs(y) * 0.10F, 1.0F);

      this.head.field_3654 += y * 0.12F - z * 0.05F;
      this.head.field_3674 += x * 0.06F;

      this.body.field_3654 -= z * 0.06F;
      this.body.field_3674 += x * 0.05F;

      this.gem.field_3657 += x * 0.60F;
      this.gem.field_3656 += y * 0.90F;
      this.gem.field_3655 += z * 0.60F;

      // Elytra lift on negative y and on any sideways or depth sway. For example, y −0.5 and x 0.2
      // give 0.45 + 0.04 = 0.49. It is weighted by 1 − fly, so the open elytra of flight are left
      // alone.
      float lift = Math.max(0.0F, -y) * 0.9F + (Math.abs(x) + Math.abs(z)) * 0.2F;
      addMirrored(this.elytronLeft, this.elytronRight, lift * 0.08F, 0.0F, -lift * 0.13F, 1.0F - fly);

      // The legs trail the sway only in flight.
      if (fly > 0.01F) {
         for (int i = 0; i < 3; i++) {
            addMirrored(this.legLeft[i], this.legRight[i], 0.0F, -z * 0.30F, y * 0.20F, fly);
         }
      }
   }

   /**
    * Sitting: the body pivot moves 1.8 at full weight, every femur folds by −0.55 roll (the front
    * pair also yawed), and the tibias tuck by 1.15.
    */
   private void sitPose(float w, float t) {
      if (w <= 0.001F) {
         return;
      }
      this.body.field_3656 += 1.8F * w;
      this.body.field_3674 += class_3532.method_15374(t * 0.9F) * 0.02F * w;
      // Occasional quick yaw wiggle of the body while sitting.
      this.body.field_3675 += pulse(t * 0.33F + 0.4F, 12) * class_3532.method_15374(t * 13.0F) * 0.06F * w;
      for (int i = 0; i < 3; i++) {
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, i == 0 ? 0.20F : 0.0F, -0.55F, w);
         addMirrored(this.footLeft[i], this.footRight[i], 0.0F, 0.0F, 1.15F, w);
      }
      this.head.field_3654 += 0.12F * w;
      this.antennaLeft.field_3654 += 0.25F * w;
      this.antennaRight.field_3654 += 0.25F * w;
   }

   /**
    * Sleeping: head and antennae droop, mandibles rest, and the body rolls slightly. Rare pulses
    * then flick the antennae, kick the left middle and right back legs, and work the mandibles.
    */
   private void sleepPose(float w, float t) {
      if (w <= 0.001F) {
         return;
      }
      this.body.field_3656 += 0.4F * w;
      this.head.field_3654 += 0.3F * w;
      this.head.field_3656 += 0.5F * w;
      this.horn.field_3654 += 0.15F * w;
      addMirrored(this.antennaLeft, this.antennaRight, 0.55F, 0.45F, 0.0F, w);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, 0.40F, 0.0F, 0.0F, w);
      addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F, 0.10F, 0.0F, w);
      this.body.field_3674 += 0.06F * w;
      // Occasional antenna flicks, leg kicks and chewing while asleep.
      this.antennaLeft.field_3654 -= pulse(t * 0.31F, 30) * 0.4F * w;
      this.antennaRight.field_3654 -= pulse(t * 0.27F + 2.2F, 30) * 0.3F * w;
      float kick = pulse(t * 0.23F + 1.0F, 30) * class_3532.method_15374(t * 26.0F) * w;
      this.legLeft[1].field_3674 -= kick * 0.2F;
      this.footLeft[1].field_3674 += kick * 0.25F;
      this.legRight[2].field_3674 += pulse(t * 0.19F + 3.1F, 30) * class_3532.method_15374(t * 24.0F) * 0.2F * w;
      addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F,
         -pulse(t * 0.4F, 16) * (class_3532.method_15374(t * 20.0F) * 0.5F + 0.5F) * 0.2F, 0.0F, w);
   }

   /**
    * Rearing: the body pitches back and its pivot shifts 1.2, the front legs lift and brace, the
    * back legs adjust, and the horn tip and prongs flare. A 55 rad/s roll tremble runs throughout.
    */
   private void rearPose(float w, float t) {
      if (w <= 0.001F) {
         return;
      }
      this.body.field_3654 -= 0.32F * w;
      this.body.field_3656 -= 1.2F * w;
      this.body.field_3674 += class_3532.method_15374(t * 55.0F) * 0.025F * w;

      // Front pair only (index 0); index 2 is the back pair.
      addMirrored(this.legLeft[0], this.legRight[0], 0.0F, 0.30F, -0.60F, w);
      addMirrored(this.footLeft[0], this.footRight[0], -0.40F, 0.0F, 0.35F, w);
      addMirrored(this.legLeft[2], this.legRight[2], 0.0F, -0.15F, 0.15F, w);

      this.head.field_3654 -= 0.15F * w;
      this.hornTip.field_3654 += 0.20F * w;
      addMirrored(this.prongLeft, this.prongRight, 0.0F, 0.0F, 0.15F, w);

      addMirrored(this.antennaLeft, this.antennaRight, -0.20F, -0.25F, 0.0F, w);
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.12F, w);
   }

   /**
    * Drinking: antennae and mid segments are held aside, the head and horn tip pitch, and the
    * elytra buzz at 40 rad/s.
    */
   private void drinkPose(float w, float t) {
      if (w <= 0.001F) {
         return;
      }
      addMirrored(this.antennaLeft, this.antennaRight, -0.45F, -0.30F, 0.0F, w);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, -0.25F, 0.0F, 0.0F, w);
      this.head.field_3654 -= 0.10F * w;
      this.hornTip.field_3654 -= 0.10F * w;
      float buzz = class_3532.method_15374(t * 40.0F) * 0.02F;
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.06F + buzz, w);
   }

   /**
    * Climbing: every femur rolls by −0.20 and the head and antennae pitch; the stepping itself
    * comes from walk's forced minimum.
    */
   private void climbPose(float w) {
      if (w <= 0.001F) {
         return;
      }
      for (int i = 0; i < 3; i++) {
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, 0.0F, -0.20F, w);
      }
      this.head.field_3654 += 0.20F * w;
      addMirrored(this.antennaLeft, this.antennaRight, -0.20F, -0.15F, 0.0F, w);
   }

   /**
    * Flight: the elytra open to OPEN_* plus a 60 rad/s tremor. The body pivot hovers 1.0 with a
    * ±0.3 bob, the legs dangle with a phase per leg, and the antennae quiver.
    */
   private void flyPose(float w, float t) {
      if (w <= 0.001F) {
         return;
      }
      this.body.field_3654 -= 0.22F * w;
      this.body.field_3656 -= (1.0F + class_3532.method_15374(t * 5.2F) * 0.30F) * w;
      this.body.field_3674 += class_3532.method_15374(t * 2.3F) * 0.07F * w;
      this.body.field_3675 += class_3532.method_15374(t * 1.7F + 0.5F) * 0.05F * w;
      this.head.field_3654 += 0.12F * w;
      this.head.field_3675 += class_3532.method_15374(t * 1.3F) * 0.16F * w;

      float tremor = class_3532.method_15374(t * 60.0F) * 0.02F;
      addMirrored(this.elytronLeft, this.elytronRight, OPEN_PITCH, OPEN_YAW, OPEN_ROLL + tremor, w);

      for (int i = 0; i < 3; i++) {
         // The per-leg phase offset of 1.9 keeps the three pairs dangling out of step.
         float dangle = class_3532.method_15374(t * 3.1F + i * 1.9F) * 0.14F;
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, i == 0 ? 0.25F : -0.15F, 0.45F + dangle, w);
         addMirrored(this.footLeft[i], this.footRight[i], 0.2F, 0.0F, -0.20F - dangle, w);
      }

      addMirrored(this.antennaLeft, this.antennaRight, -0.15F + class_3532.method_15374(t * 14.0F) * 0.05F, -0.10F, 0.0F, w);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, 0.30F + class_3532.method_15374(t * 14.0F - 1.0F) * 0.08F, 0.0F, 0.0F, w);
   }

   /**
    * Begging. standing = 1 − sit fades the body lift and front-leg paddling while sitting, but the
    * head, horn, antennae, mandibles and gem still beg.
    */
   private void begPose(float w, float sit, float t) {
      if (w <= 0.001F) {
         return;
      }
      float standing = 1.0F - sit;
      float quiver = class_3532.method_15374(t * 26.0F) * 0.07F;
      this.body.field_3654 -= 0.14F * w * standing;
      this.body.field_3656 -= (0.5F + Math.abs(class_3532.method_15374(t * 7.0F)) * 0.35F) * w * standing;
      this.head.field_3654 -= 0.26F * w;
      this.horn.field_3654 -= 0.10F * w;

      addMirrored(this.antennaLeft, this.antennaRight, -0.35F + quiver, 0.35F, 0.0F, w);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, 0.35F - quiver, 0.0F, 0.0F, w);

      addMirrored(this.mandibleLeft, this.mandibleRight, 0.0F,
         -0.25F + class_3532.method_15374(t * 18.0F) * 0.20F, 0.0F, w);

      // The front legs paddle in opposite directions: left roll 0.35 + paddle × 0.30, right 0.35 −
      // paddle × 0.30, with the right side's sign flipped.
      float paddle = class_3532.method_15374(t * 9.0F);
      this.legLeft[0].field_3674 -= (0.35F + paddle * 0.30F) * w * standing;
      this.legRight[0].field_3674 += (0.35F - paddle * 0.30F) * w * standing;
      this.footLeft[0].field_3654 -= 0.40F * w * standing;
      this.footRight[0].field_3654 -= 0.40F * w * standing;

      this.gem.field_3656 -= 0.30F * w;
   }

   /**
    * Landing crouch. squash = k², so a blend of 0.5 gives a quarter-strength crouch: body pivot
    * 0.4, legs and tibias folded at a quarter weight.
    */
   private void landing(float k) {
      if (k <= 0.001F) {
         return;
      }
      float squash = k * k;
      this.body.field_3656 += 1.6F * squash;
      for (int i = 0; i < 3; i++) {
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, 0.0F, -0.30F, squash);
         addMirrored(this.footLeft[i], this.footRight[i], 0.0F, 0.0F, 0.40F, squash);
      }
      this.head.field_3654 += 0.18F * squash;
      addMirrored(this.antennaLeft, this.antennaRight, 0.35F, 0.0F, 0.0F, squash);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, 0.30F, 0.0F, 0.0F, squash);
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.12F, squash);
   }

   /**
    * Shiver: a 110 rad/s buzz rolls the body and elytra while the antennae fold back, the prongs
    * flare and the gem pivot shifts 0.40 × k.
    */
   private void shiver(float k, float t) {
      if (k <= 0.001F) {
         return;
      }
      float buzz = class_3532.method_15374(t * 110.0F);
      this.body.field_3674 += buzz * 0.03F * k;
      this.body.field_3656 -= 0.35F * k;
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.09F + buzz * 0.025F, k);
      addMirrored(this.antennaLeft, this.antennaRight, -0.50F, -0.20F, 0.0F, k);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, -0.30F, 0.0F, 0.0F, k);
      this.hornTip.field_3654 -= 0.12F * k;
      addMirrored(this.prongLeft, this.prongRight, 0.0F, 0.0F, 0.14F, k);
      this.gem.field_3656 -= 0.40F * k;
   }

   /**
    * Flinch: elytra rolled, body pivot shifted 0.70 × k, legs and tibias drawn in, and antennae
    * folded back. k at 0 or below is skipped.
    */
   private void hurt(float k) {
      if (k <= 0.0F) {
         return;
      }
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.35F, k);
      this.body.field_3656 += 0.70F * k;
      for (int i = 0; i < 3; i++) {
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, 0.0F, -0.18F, k);
         addMirrored(this.footLeft[i], this.footRight[i], 0.0F, 0.0F, 0.24F, k);
      }
      addMirrored(this.antennaLeft, this.antennaRight, -0.40F, -0.20F, 0.0F, k);
      addMirrored(this.antennaMidLeft, this.antennaMidRight, -0.30F, 0.0F, 0.0F, k);
      this.head.field_3654 -= 0.20F * k;
   }

   /**
    * As d rises, the femurs curl by 0.9 × d and the tibias by 1.2 × d. A kick that fades with 1 −
    * d keeps the legs twitching early in the death. The gem pivot shifts 1.15 × d on top of
    * whatever crystal() set.
    */
   private void death(float d, float time) {
      if (d <= 0.0F) {
         return;
      }
      for (int i = 0; i < 3; i++) {
         float kick = class_3532.method_15374(time * 1.8F + i * 2.1F) * 0.5F * (1.0F - d);
         addMirrored(this.legLeft[i], this.legRight[i], 0.0F, kick, 0.9F * d, 1.0F);
         addMirrored(this.footLeft[i], this.footRight[i], 0.0F, 0.0F, 1.2F * d, 1.0F);
      }
      addMirrored(this.antennaLeft, this.antennaRight, 0.5F, 0.2F, 0.0F, d);
      addMirrored(this.elytronLeft, this.elytronRight, 0.0F, 0.0F, -0.2F, d);
      this.head.field_3654 += 0.5F * d;
      this.gem.field_3656 += 1.15F * d;
   }

   /**
    * Unfold is the wing's X scale on arrival (zero unless a step since the reset wrote it) plus
    * fly, clamped to 0..1.
    */
   private void wings(float fly, float flap) {
      float stroke = flap * 1.6F;
      beat(this.wingLeft, 1.0F, class_3532.method_15363(this.wingLeft.field_37938 + fly, 0.0F, 1.0F), fly, stroke);
      beat(this.wingRight, -1.0F, class_3532.method_15363(this.wingRight.field_37938 + fly, 0.0F, 1.0F), fly, stroke);
      // The blur sheets appear only above fly 0.4, at full fly strength, and run 1.1 rad behind
      // the main stroke.
      float ghost = fly > 0.4F ? fly : 0.0F;
      beat(this.wingBlurLeft, 1.0F, ghost, fly, stroke - 1.1F);
      beat(this.wingBlurRight, -1.0F, ghost, fly, stroke - 1.1F);
   }

   /**
    * Sets X and Z scale to unfold with Y at 1, and hides the sheet at an unfold of 0.02 or below,
    * so grounded wings are not drawn. It then sweeps the sheet back by 0.2 × fly and flaps: roll
    * swings by sin(stroke) × 0.65 around a 0.1 offset and pitch by cos(stroke) × 0.15, with yaw
    * and roll mirrored by side.
    */
   private static void beat(class_630 wing, float side, float unfold, float fly, float stroke) {
      wing.field_37938 = unfold;
      wing.field_37940 = unfold;
      wing.field_37939 = 1.0F;
      wing.field_3665 = unfold > 0.02F;
      wing.field_3675 -= 0.2F * fly * side;
      wing.field_3674 -= (class_3532.method_15374(stroke) * 0.65F - 0.1F) * fly * side;
      wing.field_3654 += class_3532.method_15362(stroke) * 0.15F * fly;
   }

   /**
    * With fly 0, each toe's roll is set to minus its femur's and tibia's current roll, so the toe
    * keeps zero net roll relative to the body whatever the gait did. At rest that is −(−0.8 +
    * 0.66) = 0.14, the baked value. With fly 1 the toes hang at a fixed ±0.5 and the claws curl
    * 0.6.
    */
   private void feet(float fly) {
      for (int i = 0; i < 3; i++) {
         // Plain assignment: any toe roll written earlier in the frame is replaced.
         this.toeLeft[i].field_3674 = class_3532.method_16439(fly, -(this.legLeft[i].field_3674 + this.footLeft[i].field_3674), 0.5F);
         this.toeRight[i].field_3674 = class_3532.method_16439(fly, -(this.legRight[i].field_3674 + this.footRight[i].field_3674), -0.5F);
         this.clawLeft[i].field_3674 += 0.6F * fly;
         this.clawRight[i].field_3674 -= 0.6F * fly;
      }
   }

   /**
    * Adds a weighted rotation to a left-right pair: pitch is the same on both sides, while yaw and
    * roll are negated on the right. One call therefore moves both sides symmetrically, matching
    * how the layout mirrors right-side parts.
    */
   private static void addMirrored(class_630 left, class_630 right, float pitch, float yaw, float roll, float weight) {
      left.field_3654 += pitch * weight;
      left.field_3675 += yaw * weight;
      left.field_3674 += roll * weight;
      right.field_3654 += pitch * weight;
      right.field_3675 -= yaw * weight;
      right.field_3674 -= roll * weight;
   }

   /**
    * Smoothstep for x in 0..1, with zero slope at both ends: smooth(0.25) = 0.156 and smooth(0.5)
    * = 0.5.
    */
   private static float smooth(float x) {
      return x * x * (3.0F - 2.0F * x);
   }

   /** Positive half of a sine wave raised to a power; higher sharpness gives narrower peaks. */
   private static float pulse(float phase, int sharpness) {
      // For example, a sine of 0.9 at sharpness 30 gives 0.9³⁰ ≈ 0.042, so only phases close to
      // the crest register; the negative half gives 0.
      return (float) Math.pow(Math.max(0.0F, class_3532.method_15374(phase)), sharpness);
   }

   /**
    * The flag also covers the crystal child, and renderGem goes through the same part, so a hidden
    * gem draws nothing there either.
    */
   public void showGem(boolean visible) {
      this.gem.field_3665 = visible;
   }

   /**
    * Draws only the gem subtree, with the caller's vertex consumer, light, overlay and color. The
    * root and body transforms are applied inside a push/pop, so the caller's stack is left as it
    * was. The gem applies its own transform while rendering. The transforms used are whatever the
    * last method_2819 call left on the parts.
    */
   public void renderGem(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
      matrices.method_22903();
      this.root.method_22703(matrices);
      this.body.method_22703(matrices);
      this.gem.method_22699(matrices, vertices, light, overlay, color);
      matrices.method_22909();
   }

   /**
    * A prong's end: 3.5 pixels along its Y axis, between the 3-pixel shaft and the 1-pixel cap
    * that spans 3..4.
    */
   public class_243 prongPoint(class_4587 matrices, boolean left) {
      return point(matrices, 0.0F, -3.5F, 0.0F, this.root, this.body, this.head, this.horn, this.hornTip, left ? this.prongLeft : this.prongRight);
   }

   /**
    * Z −1 in the club's own space, the middle of its 2-deep box, reached through the matching
    * side's antenna chain.
    */
   public class_243 clubPoint(class_4587 matrices, boolean left) {
      return left
         ? point(matrices, 0.0F, 0.0F, -1.0F, this.root, this.body, this.head, this.antennaLeft, this.antennaMidLeft, this.clubLeft)
         : point(matrices, 0.0F, 0.0F, -1.0F, this.root, this.body, this.head, this.antennaRight, this.antennaMidRight, this.clubRight);
   }

   /**
    * The gem's pivot after its current motion.
    */
   public class_243 gemPoint(class_4587 matrices) {
      return point(matrices, 0.0F, 0.0F, 0.0F, this.root, this.body, this.gem);
   }

   /**
    * A fixed point at Y −1.5, Z 1.5 in body space.
    */
   public class_243 backPoint(class_4587 matrices) {
      return point(matrices, 0.0F, -1.5F, 1.5F, this.root, this.body);
   }

   /**
    * Replays each part's transform in order on the stack, then maps a pixel offset, divided by 16
    * for block units, through the resulting matrix. The result is in whatever space the stack held
    * on entry, and push/pop leaves the stack as found. chain must list parts parent first,
    * starting from root; a skipped part drops its transform from the result.
    */
   private static class_243 point(class_4587 matrices, float x, float y, float z, class_630... chain) {
      matrices.method_22903();
      for (class_630 part : chain) {
         part.method_22703(matrices);
      }
      Vector4f v = new Vector4f(x / 16.0F, y / 16.0F, z / 16.0F, 1.0F).mul(matrices.method_23760().method_23761());
      matrices.method_22909();
      return new class_243(v.x(), v.y(), v.z());
   }
}
